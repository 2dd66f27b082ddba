/*
 * Builds the settings screen: it shows and clears the cache size, logs the user out, opens the
 * feedback and about screens, and checks for an app update. The update path runs from the
 * btn_update click, which posts a sys1002 request through CommonApi, to updateLoad. That method
 * downloads the file named by the returned URL, stores it under filePath with writeFileToSDCard,
 * checks it with hasSameSigner and only then hands it to the package installer. filePath is set in
 * init and used by both the download and install steps, so init must have run before an update
 * starts.
 */
package com.telbenex.jiayingedu.ui.activity.my;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.telbenex.jiayingedu.Interface.ICallBack;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.api.CommonApi;
import com.telbenex.jiayingedu.api.RequestKeyMethod;
import com.telbenex.jiayingedu.bean.BaseResultBean;
import com.telbenex.jiayingedu.bean.MessageEvent;
import com.telbenex.jiayingedu.bean.VersionHintBean;
import com.telbenex.jiayingedu.easemob.EaseUserUtils;
import com.telbenex.jiayingedu.service.BuildService;
import com.telbenex.jiayingedu.service.RequestParams;
import com.telbenex.jiayingedu.ui.base.BaseActivity;
import com.telbenex.jiayingedu.utils.ActivityManager;
import com.telbenex.jiayingedu.utils.AppConfig;
import com.telbenex.jiayingedu.utils.CommonUtil;
import com.telbenex.jiayingedu.utils.DataCleanManager;
import com.telbenex.jiayingedu.utils.JsonUtility;
import com.telbenex.jiayingedu.utils.PreferencesInit;
import com.telbenex.jiayingedu.utils.ToastUtil;
import com.telbenex.jiayingedu.widget.CustomButton;
import com.telbenex.jiayingedu.widget.CustomTextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsActivity extends BaseActivity {

    @BindView(R.id.rl_cache)
    RelativeLayout rl_cache;
    @BindView(R.id.tv_cache_number)
    CustomTextView tv_cache_number;
    @BindView(R.id.btn_common_submit)
    CustomButton btn_common_submit;
    @BindView(R.id.btn_feedback)
    CustomButton btn_feedback;
    @BindView(R.id.btn_update)
    CustomButton btn_update;
    @BindView(R.id.btn_about)
    CustomButton btn_about;
    /**
     * apkFile holds the File most recently written by writeFileToSDCard. filePath is the app's
     * external files directory ending in a separator, so a bare file name can be appended to it.
     */
    File apkFile;
    String filePath;
    @Override
    protected void init() {
        // Concatenating the File with File.separator gives a directory path string, so a download
        // named app.apk later resolves to that directory plus app.apk.
        filePath = getExternalFilesDir(null) + File.separator;
    }

    @Override
    protected void initView() {
        toolBar(true, "设置");
        // The generic submit button is relabelled here and wired as the logout action in
        // initListener.
        btn_common_submit.setText("退出当前账号");
    }

    @Override
    protected void initData() {

        // Any failure while measuring the cache is only printed, leaving the text view with
        // whatever text it already had.
        try {
            tv_cache_number.setText(DataCleanManager.getTotalCacheSize(mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initListener() {
        rl_cache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The label is set to 0M directly rather than measured again after clearing.
                DataCleanManager.clearAllCache(mContext);
                ToastUtil.show(mContext, "清除缓存成功");
                tv_cache_number.setText("0M");

            }
        });
        btn_common_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AlertView gets 取消 as the cancel text and 确定 as the only other button, so
                // position 0 in the callback means the user confirmed.
                new AlertView("提示", "确定要退出登录？", "取消", new String[]{"确定"}, null, SettingsActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == 0) {
                            // Logout empties the stored uid, sid and keyId, keeps
                            // remember-password on, logs out through EaseUserUtils and calls
                            // RequestKeyMethod.getKey before any screen is closed.
                            PreferencesInit.getInstance(mContext).setUid("");
                            PreferencesInit.getInstance(mContext).setSid("");
                            PreferencesInit.getInstance(mContext).setKeyId("");
                            PreferencesInit.getInstance(mContext).setRememberPwd(true);
                            EaseUserUtils.logout();
                            RequestKeyMethod.getKey(mContext);
                            // LoginActivity is started only after finishAll has been asked to
                            // close the tracked screens, so the login screen is not among those it
                            // closes.
                            ActivityManager.finishAll();
                            mIntent = new Intent(mContext, LoginActivity.class);
                            startActivity(mIntent);
                        }
                    }
                }).show();
            }
        });
        btn_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIntent = new Intent(mContext, FeedbackActivity.class);
                startActivity(mIntent);
            }
        });
        btn_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIntent = new Intent(mContext, AboutUsActivity.class);
                startActivity(mIntent);
            }
        });
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The version-check request carries the product id, the numeric version code,
                    // the channel and the version name, and parmsJson wraps them under method code
                    // sys1002.
                    requestParams = RequestParams.getRequestParamsMap();
                    requestParams.put("productId", "jyjy_android");//产品ID
                    requestParams.put("productVersion", CommonUtil.getAppVersionCode(mContext));//产品版本号
                    requestParams.put("channelId", "default");//通道
                    requestParams.put("appVersion", CommonUtil.getAppVersionName(mContext));//版本名

                    String parmsJson = RequestParams.parmsJson(mContext, "sys1002", AppConfig.ENCRYPT_MODE_2, requestParams);
                    CommonApi.post(mContext, parmsJson, "sys1002", new ICallBack<String>() {
                        @Override
                        public void onSuccess(String code, String hint, String body) {

                            // Only a result of 0 is handled; any other result code ends the
                            // callback with no message to the user.
                            BaseResultBean<VersionHintBean> baseResultBean = JsonUtility.fromJson(body, new TypeToken<BaseResultBean<VersionHintBean>>() {
                            });
                            if (baseResultBean.getResult().equals("0")) {
                                // Declared final so the dialog listeners below can capture it. A
                                // flag other than 0, 1 or 2 shows nothing.
                                final VersionHintBean versionHintBean = baseResultBean.getBody();
                                if (versionHintBean.getFlag() == 0) {//为0则已经是最新版本
                                    ToastUtil.show(mContext, "已是最新版本", 5000);

                                } else if (versionHintBean.getFlag() == 1) {//为1，提示更新，可取消
                                    new AlertView("提示", "有新的版本更新？", "取消", new String[]{"升级"}, null, SettingsActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(Object o, int position) {
                                            if (position == 0) {
                                                updateLoad(versionHintBean.getUrl());
                                            }
                                        }
                                    }).show();

                                } else if (versionHintBean.getFlag() == 2) {//为2，强制更新，无取消按钮
                                    // With no cancel text, the upgrade button is the only entry
                                    // and sits at position 0, the same index checked by the
                                    // optional dialog above.
                                    new AlertView("提示", "有新的版本更新？", null, new String[]{"升级"}, null, SettingsActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(Object o, int position) {
                                            if (position == 0) {
                                                updateLoad(versionHintBean.getUrl());
                                            }
                                        }
                                    }).show();

                                }

                            }

                        }

                        @Override
                        public void onFailure(String errorCode, String message, String errMsg) {
                            // A network failure only shows a toast and leaves the current version
                            // in place.
                            ToastUtil.show(mContext, "请检查网络链接!");
                        }
                    }, true, "正在检查版本");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * url is the download URL from the version check. The call is enqueued, so the callbacks below
     * run after the request finishes.
     */
    private void updateLoad(final String url) {

        Call<ResponseBody> call = BuildService.getCloud().downloadFileWithDynamicUrlSync(url);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // The saved file takes the last path segment of the URL, so a/b/app.apk is stored
                // as app.apk under filePath.
                String fileName = new File(url).getName();

                // Each check returns quietly. An unsuccessful or empty response, a failed write or
                // a signature mismatch all end without starting the installer and without telling
                // the user.
                if (!response.isSuccessful() || response.body() == null) {
                    return;
                }
                if (!writeFileToSDCard(response.body(), fileName)) {
                    return;
                }
                String apkPath = filePath + fileName;
                if (!hasSameSigner(apkPath)) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The installer is opened through a file Uri with the APK MIME type, pointing at
                // the same path that was just written and checked.
                intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
                startActivity(intent);
            }

            // A failed download is ignored.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * Returns true only when the downloaded archive can be parsed, carries signatures, declares
     * this app's own package name and has the same signature array, element by element in order,
     * as the installed app. Any missing piece, or a NameNotFoundException for the installed
     * package, yields false.
     */
    private boolean hasSameSigner(String apkPath) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Streams the body to filePath plus filename in 4096-byte chunks and replaces any existing
     * file of that name. It returns true only if the copy and both closes succeed.
     */
    private boolean writeFileToSDCard(ResponseBody body, String filename) {

        try {
            apkFile = new File(filePath + filename);

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] fileReader = new byte[4096];

                // contentLength is used only for the progress log and is -1 when the length is
                // unknown. The loop therefore stops when read returns -1, not when this size is
                // reached.
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(apkFile);

                while (true) {
                    // read may return fewer than 4096 bytes, so only the first read bytes are
                    // written. For example, a 10000-byte body could arrive as 4096, 4096 and 1808.
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);

                    fileSizeDownloaded += read;

                    Log.d("FILE", "file download: " + fileSizeDownloaded + " of " + fileSize);
                }

                outputStream.flush();

                return true;
            } catch (IOException e) {
                // A read or write failure returns false, but the finally block still closes
                // whichever streams were opened.
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            // This outer catch receives an IOException thrown by close in the finally block, which
            // replaces an earlier return true with false.
            return false;
        }
    }

    /**
     * No message events are handled on this screen.
     */
    @Override
    protected void messageHandler(MessageEvent message) {

    }

    @Override
    protected int provideContentViewId() {
        // This layout must contain every view id that SettingsActivity_ViewBinding looks up.
        return R.layout.activity_settings;
    }


}
