/*
 * Displays the full privacy-policy text under a toolbar, and is opened from the linked title in
 * PolicyActivity. provideContentViewId names the layout for BaseActivity, and the overridden hooks
 * fill it. initView looks up tv_text and sets the toolbar title, and initData then puts a fixed
 * string into tv_text. init, initListener and messageHandler are left empty because the screen
 * takes no input and handles no events.
 */
package com.telbenex.jiayingedu;

import android.widget.TextView;

import com.telbenex.jiayingedu.bean.MessageEvent;
import com.telbenex.jiayingedu.ui.base.BaseActivity;

public class PolicyDetailActivity extends BaseActivity{
    private TextView tv_text;
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_policydetail;
    }

    @Override
    protected void initView() {
        // tv_text must be found here, because initData writes to it and would fail on a null view
        // if this lookup had not run first.
        tv_text=findViewById(R.id.tv_text);
        toolBar(true,"用户隐私政策");
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData() {
        // The whole policy is written as a string literal in code rather than in resources, so
        // changing the wording requires a rebuild. Its lines are separated by newline characters,
        // and the numbered sections are indented with spaces inside the string.
        String text="本应用（嘉英学习宝）尊重并保护所有使用服务用户的个人隐私权。为了给您提供更准确、更有个性化的服务，本应用会按照本隐私权政策的规定使用和披露您的个人信息。但本应用将以高度的勤勉、审慎义务对待这些信息。除本隐私权政策另有规定外，在未征得您事先许可的情况下，本应用不会将这些信息对外披露或向第三方提供。本应用会不时更新本隐私权政策。" +
                " 您在同意本应用服务使用协议之时，即视为您已经同意本隐私权政策全部内容。本隐私权政策属于本应用服务使用协议不可分割的一部分。\n" +
                "1. 适用范围\n" +
                "  (a) 在您注册本应用帐号时，您根据本应用要求提供的个人注册信息；\n" +
                "  (b) 在您使用本应用网络服务，或访问本应用平台网页时，本应用自动接收并记录的您的浏览器和计算机上的信息，包括但不限于您的IP地址、浏览器的类型、使用的语言、访问日期和时间、软硬件特征信息及您需求的网页记录等数据；\n" +
                "您了解并同意，以下信息不适用本隐私权政策：\n" +
                "  (a) 您在使用本应用平台提供的搜索服务时输入的关键字信息；\n" +
                "  (b) 本应用收集到的您在本应用发布的有关信息数据，包括但不限于参与活动、成交信息及评价详情；\n" +
                "  (c) 违反法律规定或违反本应用规则行为及本应用已对您采取的措施。\n" +
                "2. 信息使用\n" +
                "  (a)本应用不会向任何无关第三方提供、出售、出租、分享或交易您的个人信息，除非事先得到您的许可，或该第三方和本应用（含本应用关联公司）单独或共同为您提供服务，且在该服务结束后，其将被禁止访问包括其以前能够访问的所有这些资料。\n" +
                "  (b) 本应用亦不允许任何第三方以任何手段收集、编辑、出售或者无偿传播您的个人信息。任何本应用平台用户如从事上述活动，一经发现，本应用有权立即终止与该用户的服务协议。\n" +
                "  (c) 为服务用户的目的，本应用可能通过使用您的个人信息，向您提供您感兴趣的信息，包括但不限于向您发出产品和服务信息。\n" +
                "3. 信息披露\n" +
                "在如下情况下，本应用将依据您的个人意愿或法律的规定全部或部分的披露您的个人信息：\n" +
                "  (a) 经您事先同意，向第三方披露；\n" +
                "  (b)为提供您所要求的产品和服务，而必须和第三方分享您的个人信息；\n" +
                "  (c) 根据法律的有关规定，或者行政或司法机构的要求，向第三方或者行政、司法机构披露；\n" +
                "  (d) 如您出现违反中国有关法律、法规或者本应用服务协议或相关规则的情况，需要向第三方披露；\n" +
                "  (e) 其它本应用根据法律、法规或者网站政策认为合适的披露。\n" +
                "4. 信息存储和交换\n" +
                "本应用收集的有关您的信息和资料将保存在本应用及（或）其关联公司的服务器上，这些信息和资料可能传送至您所在国家、地区或本应用收集信息和资料所在地的境外并在境外被访问、存储和展示。\n" +
                "5. 信息安全\n" +
                "  (a) 本应用帐号均有安全保护功能，请妥善保管您的用户名及密码信息。本应用将通过对用户密码进行加密等安全措施确保您的信息不丢失，不被滥用和变造。尽管有前述安全措施，但同时也请您注意在信息网络上不存在“完善的安全措施”。\n";
        // Plain setText is used with no spans or movement method, so nothing in this text is
        // clickable.
        tv_text.setText(text);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void messageHandler(MessageEvent message) {

    }
}
