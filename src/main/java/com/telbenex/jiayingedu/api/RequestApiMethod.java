/*
 * Holds the method-name strings that callers hand to CommonApi as requestMethod; CommonApi passes
 * that string to the cloud service alongside the JSON body, and RequestKeyMethod also gives
 * SYS1001 to RequestParams.parmsJson. Constants are grouped under headings by server module and
 * numbered within each group. Only the string value reaches the server, so a constant can be
 * renamed without changing any request, while editing a value changes which server method is
 * called. Several values are spelled differently from their constant names, so search by value
 * when matching server-side names.
 */
package com.telbenex.jiayingedu.api;

/**
 * 接口请求地址说明
 */

public class RequestApiMethod {

    //用户相关接口
    public static final String USEREXAM1000 = "userExam1000";//获取用户当前等级、科目试卷列表
    public static final String USEREXAM1001 = "userExam1001";//查询用户等级、科目信息
    public static final String USEREXAM1002 = "userExam1002";//添加可以用户练习的等级、科目集合
    public static final String USEREXAM1003 = "userExam1003";//修改用户科目

    //考试订单接口
    public static final String EXAMINATIONORDER1000 = "examinationOrder1000";//获取考试套卷列表
    public static final String EXAMINATIONORDER1001 = "examinationOrder1001";//创建考试订单

    //策略相关接口
    public static final String VIDEO1000 = "video1000";//根据视频使用键查询类型
    public static final String VIDEO1001 = "video1001";//查询精选推荐视频、公开课视频列表
    public static final String VIDEO1002 = "video1002";//查询策略视频列表

    //课程视频接口
    public static final String VIDEOORDER1000 = "videoOrder1000";//根据ID号查询视频详情
    public static final String VIDEOORDER1001 = "videoOrder1001";//购买视频接口

    /**
     * Sent as signIn1000, so a search for the constant name does not find the string the server
     * receives.
     */
    public static final String SIGIN1000="signIn1000" ;

    //活动订单接口
    public static final String ACTIVITYORDER1000 = "activityOrder1000";//获取 按产品分页查询活动产品
    public static final String ACTIVITYORDER1001 = "activityOrder1001";//创建活动订单

    //集训订单接口
    public static final String TRAINORDER1000 = "trainOrder1000";//获取集训产品列表
    public static final String TRAINORDER1001 = "trainOrder1001";//创建集训订单

    public static final String ORDER2000 = "order2000";//订单查询接口

    /**
     * No other cancelOrder constant is defined here; its value ends in 1002.
     */
    public static final String CANCELORDER1002 = "cancelOrder1002";

    /**
     * Sent as wechat2000; the numbering follows that string rather than the constant name.
     */
    public static final String WECHATPAY = "wechat2000";//微信支付

    public static final String PAYMENT1000 = "payment1000";//预支付接口

    public static final String PAYMENT2000 = "payment2000";//查询预支付结果

    //意见建议接口
    public static final String FEEDBACK1000 = "feedback1000";//创建意见反馈信息接口

    //订单接口
    public static final String NOTFICATION1000 = "notification1000";//查询微信支付、支付宝支付异步通知接口
    /**
     * This and NOTFICATION1000 send values spelled notification, not the constant's spelling.
     */
    public static final String NOTFICATION1001 = "notification1001";//数据库新增支付订单接口

    //退款管理接口
    public static final String REFUND1000 = "refund1000";//微信退款接口
    public static final String REFUND1001 = "refund1001";//保存微信退款订单接口


    //集训
    public static final String TRAIN1000 = "train1000";//根据集训课程类型查询
    public static final String TRAIN1001 = "train1001";//根据集训课程平台类型查询
    public static final String TRAIN1002 = "train1002";//获取用户刷选等级查询集训信息(用户集训)
    public static final String TRAIN1003 = "train1003";//查询用户集训详情
    public static final String TRAIN1004 = "train1004";//查询集训通过线上微信的练习列表

    //查询介绍
    public static final String TRAIN1005 = "train1005";

    //进入集训活动列表
    public static final String ACTIVITY1000 = "activity1000";//根据活动类型查询

    public static final String ACTIVITY1001 = "activity1001";//根据活动Id查询

    public static final String SYS1003="sys1003"; //轮播图

    public static final String SYS1004="sys1004";

    /**
     * RequestKeyMethod.getKey sends this with the encoded key and device fields, then stores keyId
     * from the reply or starts again on result -2.
     */
    public static final String SYS1001="sys1001"; //获取套餐和人脸识别的密钥key和keyId

    //获取考试时间
    public static final String SYS1002="sys1002";


    //用户成绩接口
    public static final String GRADE1000="grade1000";//获取用户刷选等级查询模拟成绩

    //查询历史成绩接口
    public static final String JLGRADE1000="jlgrade1000";
    public static final String JLGRADE1001="jlgrade1001";

    //学校接口
    public static final String SCHOOL1000="school1000";//根据名字精准查询

    //考试科目接口
    public static final String SUBJECT1000 = "subject1000";


    public static final String JLSUBJECT1000 = "jlsubject1000";//根据用户考试等级查询考试科目列表
    /********************人脸识别接口*********************/
    public static final String INDEX1001 = "index1001";//获取首页内容列表和 年份集合

    public static final String JLSUBJECT1001 = "jlsubject1001";//查询用户可选考试科目(一级、二级)



    //查询课程接口
    public static final String CLASS1000 = "class1000";//根据课程类型查询


    public static final String CLASS1001 = "class1001";//根据条件精准查询

    public static final String CLASS1002 = "class1002";//用户进入查询详情

    public static final String CLASS1003 = "class1003";//通知，说明

    public static final String CLASS1004 = "class1004";//课程播放历史列表

    //获取用户积分相关接口
    public static final String INTEGRA1000 = "integral1000";//获取用户总积分

    /**
     * This and INTEGRA1000 send values starting with integral.
     */
    public static final String INTEGRA1001 = "integral1001";//用户 每日签到

    //获取用户答题worker信息
    public static final String WORK1000 = "work1000";//获取用户当天得答题个数

    /**
     * No work1001 entry is defined; values go from work1000 to work1002.
     */
    public static final String WORK1002 = "work1002";//获取用户成绩考试

    //获取人脸识别接口
    public static final String USER1000 = "usr1000";

    /**
     * USER1000 to USER1014 all send values starting with usr, while USER2000 and USER3011 send
     * user, so the prefix cannot be derived from the constant name.
     */
    public static final String USER1001 = "usr1001";

    public static final String USER1002 = "usr1002";

    public static final String USER1003 = "usr1003";
    public static final String USER1004 = "usr1004";

    //查找用户信息
    public static final String USER1005 = "usr1005";//根据userId精准查找用户基本信息

    public static final String USER1006 = "usr1006";//查询数据字典

    /**
     * Sent with the user prefix, unlike the usr values around it.
     */
    public static final String USER2000 = "user2000";//获取十二班礼包配置礼包内容

    public static final String USER1007 = "usr1007";//用户选择礼包

    public static final String USER3011 = "user3011";//获取七天试听课程接口


    public static final String CHAT1000="chat1000";

    public static final String CHAT1002="chat1002";//点赞

    public static final String CHAT1001="chat1001";

    public static final String CHAT0000="chat0000";

    public static final String USER1008 = "usr1008";//用户与用户之间的关系接口

    public static final String USER1009 = "usr1009";//客服电话

    //查询客服二维码
    public static final String USER1010 = "usr1010";

    /**
     * Carries the same description as USER3011 but is a different method string, usr1011 against
     * user3011.
     */
    public static final String USER1011 = "usr1011";//获取七天试听课程接口(发请求验证)

    /**
     * The EXAMPAPER values all start with examPaper in mixed case.
     */
    public static final String EXAMPAPER1000 = "examPaper1000";//查询录播课程列表
    public static final String EXAMPAPER1001 = "examPaper1001";//根据ID查询试题列表
    public static final String EXAMPAPER1002 = "examPaper1002";//查询直播课程

    public static final String EXAMPAPER1003 = "examPaper1003";//根据直播试卷查询列表

    //查询行业动态
    public static final String COMMENT1000 = "comment1000";
    public static final String COMMENT1001 = "comment1001";


    public static final String USER1012 = "usr1012";//根据用户Id查询信息

    public static final String USER1013 = "usr1013";//获取礼包分享接口

    public static final String USER1014 = "usr1014";//礼包抽查

    /**
     * Sent as classType1000 with an uppercase T; CLASSTYPE1001 follows the same form.
     */
    public static final String CLASSTYPE1000 = "classType1000";//获取课程分类

    public static final String CLASSTYPE1001 = "classType1001";//查询课程相关内容根据ClassTypeId

}
