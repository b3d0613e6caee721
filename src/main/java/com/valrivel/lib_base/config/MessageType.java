/*
 * Numeric message type codes, plus helpers that parse a type string and classify it as single chat
 * (9), user-centre update (13), or common, meaning anything else.
 */
package com.valrivel.lib_base.config;

import androidx.annotation.IntDef;

public class MessageType {


  @IntDef(flag = true, value = {
      Type.NOTIFY, Type.HOMEWORK, Type.RECOMMEND, Type.GUIDE, Type.SCORE, Type.SYSTEM,
      Type.ATTENDANCE, Type.LEAVE, Type.SINGLE_CHAT, Type.USERCENTER, Type.PERFORMANCE,
      Type.MESSAGE, Type.CLASSVERIFY, Type.WEBPAGE,
  }) public @interface Type {
    //消息、通知
    int NOTIFY = 1;
    //工作、作业
    int HOMEWORK = 2;
    //推荐
    int RECOMMEND = 3;
    //指导
    int GUIDE = 5;
    //成绩
    int SCORE = 4;
    //系统
    int SYSTEM = 6;
    //考勤
    int ATTENDANCE = 7;
    //请假
    int LEAVE = 8;
    //单聊
    int SINGLE_CHAT = 9;
    //个人中心消息动态
    int USERCENTER = 13;
    //绩效
    int PERFORMANCE = 10;
    //私信
    int MESSAGE = 11;
    //班级认证
    int CLASSVERIFY = 12;
    //网页测试
    int WEBPAGE = 14;
  }

  ;
  /**
   * Integer.valueOf throws NumberFormatException for null or non-numeric input. Example: "1" gives
   * true, "9" and "13" give false, and an unlisted code such as "99" still counts as common.
   */
  public static final boolean isCommonMessage(String type) {
    int typeInt = Integer.valueOf(type);
    return MessageType.Type.SINGLE_CHAT != typeInt && MessageType.Type.USERCENTER != typeInt;
  }

  public static final boolean isSingleChat(String type) {
    int typeInt = Integer.valueOf(type);
    return MessageType.Type.SINGLE_CHAT == typeInt;
  }


  /**
   * True only for code 13, and isCommonMessage returns false for that same input.
   */
  public static final boolean isUserInfoChanged(String type) {
    int typeInt = Integer.valueOf(type);
    return MessageType.Type.USERCENTER == typeInt;
  }
}
