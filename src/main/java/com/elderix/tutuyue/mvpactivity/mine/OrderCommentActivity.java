/*
 * Sends a star grade and a text comment for the order passed in as the Serializable "data" extra.
 * The order id goes as the commented item, the user id as the commenter, and label 0, all signed
 * together. Success closes the screen. A failed request leaves the screen as it is.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.project.common.manager.UserManager;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.bean.OrderListResponse;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.CommonUtils;
import com.vocie.yidui.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单评价: rates the order given as "data" with stars and a text, through the comment call with
 * the order as the commented item.
 */
public class OrderCommentActivity extends BaseActivity {
    private OrderListResponse mOrder;
    private RatingBar rbGrade;
    private EditText etComment;

    @Override
    protected int getLayout() {
        return R.layout.activity_order_comment;
    }

    @Override
    protected void initView() {
        setCenterTitle("评价");
        setToolbarRightText("提交");
        // Expects the order list's item object; its skill name fills tv_skill below.
        mOrder = (OrderListResponse) getIntent().getSerializableExtra("data");
        rbGrade = findViewById(R.id.rb_grade);
        etComment = findViewById(R.id.et_comment);
        ((TextView) findViewById(R.id.tv_skill)).setText(mOrder.getSkill_base_id_exp());
    }

    @Override
    protected void setToolbarRightTextClick() {
        // Trimmed and passed through replaceText before the empty check. Input made only of spaces
        // is rejected with the prompt.
        String body = CommonUtils.replaceText(etComment.getText().toString().trim());
        if (TextUtils.isEmpty(body)) {
            ToastUtils.showShort("请输入评价内容");
            return;
        }
        Map<String, String> data = new HashMap<>();
        // The order id travels in the field the comment call names dynamicID.
        data.put("dynamicID", mOrder.getOrder_id());
        data.put("labelID", "0");
        data.put("commentID", UserManager.getInstance().getUserId());
        // The rating is truncated to a whole number: 3.5 stars is sent as 3, and 0.5 as 0.
        data.put("gradeSum", String.valueOf((int) rbGrade.getRating()));
        data.put("commentBodyCont", body);
        // Added last, so the signature covers all five fields above but not itself.
        data.put("sign", CommonUtils.signAfterMd5(data));
        Http.getHttpService().Comments(data)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<Object>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(Object o) {
                        // Only a successful response closes the screen.
                        ToastUtils.showShort("评价成功");
                        finish();
                    }

                    @Override
                    protected void onError(ApiException e) {
                    }

                    @Override
                    protected void onFinish() {
                    }

                    @Override
                    protected void onFail(int status, String message) {
                    }
                });
    }
}
