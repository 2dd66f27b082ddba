/*
 * Hosts the app's four bottom tabs, swapping fragments and the shared toolbar's state as the radio
 * group changes, and runs start-up checks. init sets the download folder and asks the server
 * (sys1002) whether a newer build exists; an accepted upgrade downloads the package into that
 * folder, checks that it carries this app's package name and signing certificates, and opens the
 * installer. Permissions are requested again on every resume while any is missing, and the
 * activity finishes if any is refused. The toolbar's left icon sends a sign-in request
 * (signIn1000), and two back presses within two seconds close every tracked activity.
 */
package com.telbenex.jiayingedu;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.bigkoo.alertview.AlertView;
import com.google.gson.reflect.TypeToken;
import com.telbenex.jiayingedu.Interface.ICallBack;
import com.telbenex.jiayingedu.api.CommonApi;
import com.telbenex.jiayingedu.bean.BaseResultBean;
import com.telbenex.jiayingedu.bean.MessageBean;
import com.telbenex.jiayingedu.bean.MessageEvent;
import com.telbenex.jiayingedu.bean.VersionHintBean;
import com.telbenex.jiayingedu.service.BuildService;
import com.telbenex.jiayingedu.service.RequestParams;
import com.telbenex.jiayingedu.ui.activity.my.MessageActivity;
import com.telbenex.jiayingedu.ui.base.BaseActivity;
import com.telbenex.jiayingedu.ui.fragemnt.MyClass.ClassFragment;
import com.telbenex.jiayingedu.ui.fragemnt.discover.DiscoverFragment;
import com.telbenex.jiayingedu.ui.fragemnt.home.HomeFragment;
import com.telbenex.jiayingedu.ui.fragemnt.my.MyFragment;
import com.telbenex.jiayingedu.utils.ActivityManager;
import com.telbenex.jiayingedu.utils.AppConfig;
import com.telbenex.jiayingedu.utils.CommonUtil;
import com.telbenex.jiayingedu.utils.FragmentSwitcher;
import com.telbenex.jiayingedu.utils.JsonUtility;
import com.telbenex.jiayingedu.utils.LogUtil;
import com.telbenex.jiayingedu.utils.PermissionsChecker;
import com.telbenex.jiayingedu.utils.PreferencesInit;
import com.telbenex.jiayingedu.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivity {
    private static final int RESULT_CODE_PERMISSIONS = 1;
    private static final int RESULT_CODE_CAMERA = 2;
    /**
     * Every one of these must be granted: onResume requests them again while any is missing, and
     * onRequestPermissionsResult finishes the activity if any is refused.
     */
    String[] perms = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE};
    @BindView(R.id.rgr_bottom_nav)
    RadioGroup rgp_bottom_nav;
    private PermissionsChecker mPermissionsChecker;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so a user who leaves and returns is asked again; it relies on
        // initData having created mPermissionsChecker before the first resume.
        if (mPermissionsChecker.lacksPermissions(perms)) {
            ActivityCompat.requestPermissions(this, perms, RESULT_CODE_PERMISSIONS);
        }
    }

    @Override
    protected void init() {

        // The update flow builds every download path by appending a file name to this app-specific
        // external folder, so it must be set before isUpdate can lead to updateLoad.
        filePath = getExternalFilesDir(null) + File.separator;
        isUpdate();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        toolBar(false, "在线课堂");

        // Home is the starting tab; its toolbar icon gets its click listener in initListener.
        FragmentSwitcher.toggleFragment(this, HomeFragment.class);
        toolbar.setNavigationIcon(R.drawable.c_nav_left_integral);
    }

    @Override
    protected void initData() {
        //判断权限
        mPermissionsChecker = new PermissionsChecker(MainActivity.this);
    }

    @Override
    protected void initListener() {
        rgp_bottom_nav.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Each tab sets its own title, app bar visibility and navigation icon because the
                // toolbar is shared; the my tab hides the app bar entirely instead.
                switch (checkedId) {
                    case R.id.rbtn_class:

                        FragmentSwitcher.toggleFragment(MainActivity.this, ClassFragment.class);
                        toolBar(false, "我的班级");
                        app_bar.setVisibility(View.VISIBLE);
                        toolbar.setNavigationIcon(null);
                        break;
                    case R.id.rbtn_online:
                        FragmentSwitcher.toggleFragment(MainActivity.this, HomeFragment.class);
                        toolBar(false, "在线课堂");
                        app_bar.setVisibility(View.VISIBLE);
                        toolbar.setNavigationIcon(R.drawable.c_nav_left_integral);
                        // Attaches the sign-in handler to the icon that was just restored.
                        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                integral();
                            }
                        });
                        break;
                    case R.id.rbtn_discover:
                        FragmentSwitcher.toggleFragment(MainActivity.this, DiscoverFragment.class);
                        toolBar(false, "发现");
                        app_bar.setVisibility(View.VISIBLE);
                        toolbar.setNavigationIcon(null);
                        break;
                    case R.id.rbtn_my:
                        FragmentSwitcher.toggleFragment(MainActivity.this, MyFragment.class);
                        app_bar.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        });
        // Covers the home tab that initView shows before any tab change happens.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                integral();
            }
        });


        // Other screens can open a specific tab: 2 selects discover and 3 selects my, while 0, 1
        // or any other value leaves the home fragment from initView. The change listener is
        // registered above, so check() runs it and the toolbar matches the chosen tab.
        int targetIndex = mIntent.getIntExtra("targetIndex", 0);

        if (targetIndex == 2) {
            rgp_bottom_nav.check(R.id.rbtn_discover);
        } else if (targetIndex == 3) {
            rgp_bottom_nav.check(R.id.rbtn_my);
        }
    }


    @Override
    protected void messageHandler(MessageEvent messageEvent) {
        messageEvent.getType();
    }

    MenuItem itemMessage;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home_nav_right_message, menu);
        itemMessage = menu.findItem(R.id.item_message);
        // The message item is shown only while the online tab is checked; its visibility is
        // decided when the menu is built.
        if (rgp_bottom_nav.getCheckedRadioButtonId() == R.id.rbtn_online) {
            itemMessage.setIcon(R.drawable.ic_nav_right_message);
            itemMessage.setVisible(true);
        } else {
            itemMessage.setIcon(null);
            itemMessage.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_message) {
            // Reuses the inherited mIntent field, replacing whatever it held, including the intent
            // whose targetIndex extra was read in initListener.
            mIntent = new Intent(mContext, MessageActivity.class);
            startActivity(mIntent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Starts true, so results for any other request code, or an empty result array from an
        // interrupted request, never close the activity; a single refusal among the five
        // permissions sets it false.
        boolean isGranted = true;
        if (requestCode == RESULT_CODE_PERMISSIONS) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    isGranted = false;
                }
            }
        }
        if (!isGranted) {
            ToastUtil.show(mContext, "缺少主要权限, 无法运行");
            finish();
        }
    }

    private void integral() {
        // Obtains the shared requestParams map again before adding the user id; the request is
        // then encoded for the signIn1000 call with encryption mode 2.
        requestParams = RequestParams.getRequestParamsMap();

        requestParams.put("userId", PreferencesInit.getInstance(mContext).getUid());

        try {
            String jsonParms = RequestParams.parmsJson(mContext, "signIn1000", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, jsonParms, "signIn1000", new ICallBack<String>() {

                @Override
                public void onSuccess(String code, String hint, String json) {
                    // Shows the message text parsed from the response body.
                    BaseResultBean<MessageBean> resultBaseBean = JsonUtility.fromJson(json, new TypeToken<BaseResultBean<MessageBean>>() {
                    });
                    MessageBean messageBean = resultBaseBean.getBody();
                    ToastUtil.show(mContext, messageBean.getMessage());
                }

                @Override
                public void onFailure(String code, String hint, String msg) {
                    ToastUtil.show(mContext, msg);


                }
            }, false);


        } catch (Exception e) {
            // Failures while building or sending the request end here with a generic retry toast;
            // failures reported by the server go to onFailure instead.
            e.printStackTrace();
            ToastUtil.show(mContext, "签到失败请重试!");
        }
    }

    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always show it.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Example: a press at 10000 ms with exitTime 0 differs by 10000, so it only records
            // the time and shows the hint; a second press at 11500 ms differs by 1500, not over
            // 2000, so ActivityManager.finishAll is called.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                exitTime = System.currentTimeMillis();
                ToastUtil.show(mContext, "再按一次退出程序");
            } else {
                ActivityManager.finishAll();
            }

            // The back key is always consumed, so the default back handling never runs from this
            // activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void isUpdate() {
        try {
            // Sends the product id, version code, version name and default channel so the server
            // can decide which of the three flags to return.
            requestParams = RequestParams.getRequestParamsMap();
            requestParams.put("productId", "jyjy_android");
            requestParams.put("productVersion", CommonUtil.getAppVersionCode(mContext));
            requestParams.put("channelId", "default");
            requestParams.put("appVersion", CommonUtil.getAppVersionName(mContext));

            String jsonParms = RequestParams.parmsJson(mContext, "sys1002", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, jsonParms, "sys1002", new ICallBack<String>() {

                @Override
                public void onSuccess(String code, String hint, String json) {
                    //0最新版本，1非强制，2强制更新
                    BaseResultBean<VersionHintBean> resultBaseBean = JsonUtility.fromJson(json, new TypeToken<BaseResultBean<VersionHintBean>>() {
                    });
                    // A result other than "0" is ignored, as are failures reaching onFailure, so
                    // the app carries on without an update prompt.
                    if (resultBaseBean.getResult().equals("0")) {
                        final VersionHintBean body = resultBaseBean.getBody();
                        if (body.getFlag() == 0) {
                            LogUtil.d("已是最新版本");
                        } else if (body.getFlag() == 1) {
                            // Optional update: the dialog has a cancel button, and only position
                            // 0, the single upgrade button, starts the download.
                            new AlertView("提示", "有新的版本更新？", "取消"
                                    , new String[]{"升级"},
                                    null,
                                    MainActivity.this,
                                    AlertView.Style.Alert,
                                    new com.bigkoo.alertview.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(Object o, int position) {
                                            if (position == 0) {
                                                updateLoad(body.getUrl());
                                            }
                                        }
                                    })
                                    .show();

                        } else if (body.getFlag() == 2) {
                            // Mandatory update: passing null for the cancel text leaves the
                            // upgrade button as the only choice.
                            new AlertView("提示", "有新的版本更新？", null, new String[]{"升级"},
                                    null,
                                    MainActivity.this,
                                    AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener() {

                                @Override
                                public void onItemClick(Object o, int position) {
                                    if (position == 0) {
                                        updateLoad(body.getUrl());
                                    }
                                }
                            }).show();

                        }

                    }

                }

                @Override
                public void onFailure(String code, String hint, String msg) {


                }
            }, false);


        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    File fileApk;
    String filePath;

    private void updateLoad(final String url) {
        // Downloads from the URL sent by the server, asynchronously through the Retrofit callback.
        BuildService.getCloud().downloadFileWithDynamicUrlSync(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // 文件名取 url 最后一个 / 后面的部分
                String fileName = new File(url).getName();
                // The name comes from the URL, so the same URL always maps to the same file and an
                // earlier download can be reused.
                boolean isDownLoadSuccess = true;
                File file = new File(filePath + fileName);
                // An existing file is reused only if it passes the signature check; otherwise the
                // body just received is written over it.
                if (!file.exists() || !hasSameSignature(file)) {
                    // The download counts as a success only if the server answered with the file
                    // and the new file also passes the signature check.
                    isDownLoadSuccess = response.isSuccessful() && writeFileToSDCard(response.body(), fileName)
                            && hasSameSignature(file);
                    if (isDownLoadSuccess) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.fromFile(new File(filePath + fileName)), "application/vnd.android.package-archive");
                        startActivity(intent);
                    } else {
                        // A rejected or partly written file is deleted before giving up.
                        if (file.exists()) {
                            file.delete();
                        }
                        LogUtil.d("下载失败");
                    }
                } else {
                    // The cached package already matches, so the installer opens without using the
                    // response body.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(new File(filePath + fileName)), "application/vnd.android.package-archive");
                    startActivity(intent);
                }
            }


            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LogUtil.d("下载失败");
            }
        });

    }

    /**
     * Accepts the package only when its archive can be parsed, has signatures, declares this app's
     * own package name, and its signature array equals the installed app's element by element in
     * the same order; any parse or lookup exception counts as a mismatch.
     */
    private boolean hasSameSignature(File apk) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Without the length check, an installed app with no signatures would match an archive
            // whose signature array is empty.
            return own.signatures != null && own.signatures.length > 0
                    && Arrays.equals(own.signatures, archive.signatures);
        } catch (Exception e) {
            return false;
        }
    }

    private boolean writeFileToSDCard(ResponseBody body, String name) {

        java.io.InputStream is = null;
        FileOutputStream fos = null;
        try {

            // Stores the target in the fileApk field as well; an existing file with this name is
            // overwritten by the stream.
            fileApk = new File(filePath + name);

            // May be -1 when the server sends no length; it is used only in the progress log.
            long total = body.contentLength();
            long sum = 0;


            is = body.byteStream();
            fos = new FileOutputStream(fileApk);
            //字节流读取方式;
            byte[] bytes = new byte[1024 * 4];
            // Copies up to 4096 bytes per read until read returns -1 at end of stream; for example
            // a 10000-byte body can arrive as 4096, 4096 and 1808 bytes.
            do {
                int read = is.read(bytes);
                if (read == -1) {
                    break;
                }
                //将获取到的流写入文件中;
                fos.write(bytes, 0, read);
                sum += read;
                Log.d("FILE", "file download: " + sum + " of " + total);
            } while (true);
            fos.flush();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            // A failing close returns false from finally, which replaces the true from the try
            // block, so updateLoad then treats the download as failed.
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                return false;
            }
        }

    }

}
