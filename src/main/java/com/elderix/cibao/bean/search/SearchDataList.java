/*
 * Groups one search result into skill, user and room lists and reports item type 0 for a
 * multi-type adapter. Each list holds whatever was set and stays null until then.
 */
package com.elderix.cibao.bean.search;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class SearchDataList implements MultiItemEntity {

    List<SearchSkill> SkillList;
    List<SearchUser> UserList;
    List<SearchLive> RoomJson;

    public List<SearchSkill> getSkillList() {
        return SkillList;
    }

    public void setSkillList(List<SearchSkill> skillList) {
        SkillList = skillList;
    }

    public List<SearchUser> getUserList() {
        return UserList;
    }

    public void setUserList(List<SearchUser> userList) {
        UserList = userList;
    }

    public List<SearchLive> getRoomJson() {
        return RoomJson;
    }

    public void setRoomJson(List<SearchLive> roomJson) {
        RoomJson = roomJson;
    }


    @Override
    public int getItemType() {
        return 0;
    }
}
