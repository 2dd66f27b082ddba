package com.telbenex.jiayingedu.utils;

/**
 * 应用配置与运行期共享状态
 */
public class AppConfig {
    /** 后台地址（本机的桩服务，测试时可改为其他端口） */
    public static String BASE_URL = "http://127.0.0.1:8080/";
    /** 接口调用模式：2 = AES 加密 body */
    public static String ENCRYPT_MODE_2 = "2";
    /** 推送设备号 */
    public static String DEVICE_TOKEN = "";

    /** 订单列表的支付状态：0 未支付，1 已支付，90 退款 */
    public static int ORDER_PAY_STATU = 1;
    /** 1 = 在线测评订单，2 = 准考证订单 */
    public static int ORDER_EXAMINATION_TYPE = 0;
    /** 正在支付的订单类型：video / train / activity / 其他 */
    public static String ORDER_TYPE = "";

    /** 操作提示每次进程只显示一次 */
    public static boolean IS_ONLINE_EXAM = true;
    public static boolean IS_ELECTRONIC_EXAM = true;
    public static boolean IS_LENRNING_EXAM = true;

    /** 购买视频后回到详情页所需的参数 */
    public static String PARAMS_VIDEO_ID;
    public static String PARAMS_VIDEO_TABLE_ID;
    public static String PARAMS_VIDEO_TITLE;
    public static String PARAMS_VIDEO_DETAILS;
}
