/*
 * Keeps a raw room chat message and, once, at construction, copies the text after the W1β marker
 * into leaveMsg. setMsg later replaces msg only and leaves leaveMsg as it was.
 */
package com.elderix.project.event.roomchat;

public class RoomChatA10Event {

    /**
     * 获取消息
     */
    private String msg;
    /**
     * 获取到的 β 的数据
     */
    private String leaveMsg;

    public RoomChatA10Event(String msg) {
        this.msg = msg;
        try {
            // 按 - 分段，取 W1β 后面的内容
            String[] segments = msg.split("-");
            for (String segment : segments) {
                String[] parts = segment.split("β");
                // Example: "A10-W1βhi" splits into "A10" and "W1βhi", so leaveMsg becomes "hi". If
                // no segment starts with W1, leaveMsg stays null, and if several do, the last one
                // wins.
                if (parts[0].equals("W1")) {
                    leaveMsg = parts[1];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Reached when msg is null, or when a W1 segment has nothing after β ("W1β" splits to
            // just "W1"), so leaveMsg ends up empty.
            leaveMsg = "";
        }
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getLeaveMsg() {
        return leaveMsg;
    }
}
