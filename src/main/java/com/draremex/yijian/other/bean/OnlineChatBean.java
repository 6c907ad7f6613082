/*
 * One online-chat message: sender id, name and role, with text and an image file name.
 */
package com.draremex.yijian.other.bean;

/**
 * Description: 在线答疑的 信息对象
 */
public class OnlineChatBean {

    public long senderId;// 发送者的Id
    public String senderName;// 发送者的姓名
    public int senderRole;// 角色（1表示班主任、老师，2表示管理员）
    public String text;// 发送的文字消息
    public String rich;// 发送的图片文件名
    public int senderChatId;// 发送的id


    /**
     * Stores all six arguments as given, with no checks, so null text or rich stays null.
     */
    public OnlineChatBean(long senderId,String senderName,int senderRole,String text,String rich,int senderChatId){
        this.senderId = senderId;
        this.senderName = senderName;
        this.senderRole = senderRole;
        this.text = text;
        this.rich = rich;
        this.senderChatId = senderChatId;
    }
}
