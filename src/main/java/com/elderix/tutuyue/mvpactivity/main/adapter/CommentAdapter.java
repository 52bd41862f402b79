package com.elderix.tutuyue.mvpactivity.main.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.tutuyue.bean.SkillUserDetailBean;
import com.vocie.yidui.R;

import java.util.List;

/**
 * The comments under a voice actor's skill, one row each. A comment carries no fields the
 * screens read, so a row is the plain item layout.
 */
public class CommentAdapter extends BaseQuickAdapter<SkillUserDetailBean.UserComment, BaseViewHolder> {
    public CommentAdapter(List<SkillUserDetailBean.UserComment> data, Context context) {
        super(R.layout.item_skill_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SkillUserDetailBean.UserComment item) {
    }
}
