/*
 * Shows the staged assessment list for one class and opens a chosen exam paper. init reads the
 * class id and points every file folder at the app's external files directory. initData posts
 * userExam1002 and fills the adapter, and a row click posts userExam1003 to get that exam's paper
 * URL. The paper is downloaded asynchronously: a PDF URL is saved under its own name and opened in
 * PDFShowActivity. Any other URL is saved as docName, converted to HTML by convert2Html and
 * writeFile, and opened in WebViewActivity. filePath, docPath and savePath are shared by these
 * steps, so they depend on init having set filePath.
 */
package com.telbenex.jiayingedu.ui.activity.myClass;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.telbenex.jiayingedu.Interface.ICallBack;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.api.CommonApi;
import com.telbenex.jiayingedu.bean.BaseResultBean;
import com.telbenex.jiayingedu.bean.ExamSearchBean;
import com.telbenex.jiayingedu.bean.MessageEvent;
import com.telbenex.jiayingedu.service.BuildService;
import com.telbenex.jiayingedu.service.RequestParams;
import com.telbenex.jiayingedu.ui.activity.PDFShowActivity;
import com.telbenex.jiayingedu.ui.activity.WebViewActivity;
import com.telbenex.jiayingedu.ui.adapter.ExamSearchAdapter;
import com.telbenex.jiayingedu.ui.base.BaseActivity;
import com.telbenex.jiayingedu.ui.base.BaseCloudAdapter;
import com.telbenex.jiayingedu.utils.AppConfig;
import com.telbenex.jiayingedu.utils.JsonUtility;
import com.telbenex.jiayingedu.utils.LogUtil;
import com.telbenex.jiayingedu.utils.PreferencesInit;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import okhttp3.ResponseBody;

import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.converter.PicturesManager;
import org.apache.poi.hwpf.converter.WordToHtmlConverter;
import org.apache.poi.hwpf.usermodel.Picture;
import org.apache.poi.hwpf.usermodel.PictureType;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 阶段性测评列表
 */

public class ExamSearchActivity extends BaseActivity {

    /**
     * Intent extra key for the class id; startActivity writes it and init reads it, falling back
     * to 0 when it is absent.
     */
    private static final String PARAMS_ID = "classId";
    /**
     * Folder of the Word file converted in the doc branch of examDetails: init points it at
     * filePath, where the downloaded body is saved under docName.
     */
    private String docPath = "/mnt/sdcard/documents/";//要转换的文档的存储路径
    /**
     * The name is fixed, so every Word paper overwrites the same file. Its part before the first
     * dot also names the image folder and the image paths in the HTML, so it must contain a dot.
     */
    private String docName = "jiaying.doc";//要转换文档的名称
    /**
     * Output folder for the generated HTML and its extracted images (filePath, set in init); the
     * image subfolder under it is made before the images are written.
     */
    private String savePath = "/mnt/sdcard/documents/";//保存生成文件的路径
    /**
     * Both views are assigned by ExamSearchActivity_ViewBinding, which fails if the layout lacks
     * either id.
     */
    @BindView(R.id.rv_list)
    PullToRefreshRecyclerView rv_list;
    @BindView(R.id.view_empty)
    View view_empty;
    ExamSearchAdapter adapter;
    LinearLayoutManager mLinearLayoutManager;
    int classId;
    /**
     * Replaced by the list from each successful getData response; the adapter was built over the
     * first, empty list.
     */
    List<ExamSearchBean.DataBean> mList;
    /**
     * Last file written by writeFileToSDCard, PDF or Word; writeFileToSDCard deletes it when the
     * copy fails.
     */
    File filePdf;
    /**
     * App-specific external files folder with a trailing separator, set in init; every saved,
     * cached or converted file sits directly in it.
     */
    String filePath;

    public static void startActivity(Context context, int classId) {
        Intent intent = new Intent(context, ExamSearchActivity.class);
        intent.putExtra(PARAMS_ID, classId);
        context.startActivity(intent);
    }

    /**
     * No MessageEvent is handled by this screen.
     */
    @Override
    protected void messageHandler(MessageEvent event) {

    }

    /**
     * Reuses the activity_comment_list layout, which has to provide rv_list and view_empty.
     */
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_comment_list;
    }

    @Override
    protected void init() {
        mList = new ArrayList<>();
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        classId = getIntent().getIntExtra(PARAMS_ID, 0);
        adapter = new ExamSearchAdapter(mContext, mList);
        // Appending the separator makes a folder prefix, so later paths are filePath plus a bare
        // file name.
        filePath = getExternalFilesDir(null) + File.separator;
        // docPath and savePath follow filePath, so the downloaded doc, its images and the HTML
        // share one folder and the field defaults are replaced.
        docPath = savePath = filePath;
    }

    @Override
    protected void initView() {
        toolBar(true, "阶段性评测表");
        rv_list.getRefreshableView().setLayoutManager(mLinearLayoutManager);
        rv_list.getRefreshableView().setItemAnimator(new DefaultItemAnimator());
        rv_list.getRefreshableView().setAdapter(adapter);
        // Pull gestures are off, so the list is loaded once from initData and onRefreshComplete
        // only resets the widget state.
        rv_list.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected void initListener() {

        adapter.setOnItemClickListener(new BaseCloudAdapter.OnItemClickListener<ExamSearchBean.DataBean>() {
            @Override
            public void onItemClick(View view, int position, ExamSearchBean.DataBean examBean) {
                // Only the exam id is used; the position is ignored, and long clicks do nothing.
                examDetails(examBean.getExamId());
            }

            @Override
            public void onItemLongClick(View view, int position, ExamSearchBean.DataBean examBean) {

            }
        });

    }

    private void getData() {
        // Inherited field, reassigned here; userId comes from stored preferences and classId from
        // the intent.
        requestParams = RequestParams.getRequestParamsMap();
        requestParams.put("userId", PreferencesInit.getInstance(mContext).getUid());
        requestParams.put("classId", classId);
        try {
            String methodName = "userExam1002";
            // The request is encoded for method userExam1002 in ENCRYPT_MODE_2; an exception while
            // building or posting it is caught below and only printed.
            String json = RequestParams.parmsJson(mContext, methodName, AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, json, methodName, new ICallBack<String>() {
                @Override
                public void onSuccess(String code, String hint, String json) {
                    BaseResultBean<ExamSearchBean> baseResultBean = JsonUtility.fromJson(json, new TypeToken<BaseResultBean<ExamSearchBean>>() {
                    });
                    // An unparsable response clears the list and shows the empty view.
                    if (baseResultBean == null) {
                        adapter.removeAll();
                        adapter.notifyDataSetChanged();
                        view_empty.setVisibility(View.VISIBLE);
                        return;
                    }
                    ExamSearchBean examSearchBean = baseResultBean.getBody();
                    // mList now refers to the server's list rather than the list the adapter
                    // started with.
                    mList = examSearchBean.getData();
                    if (mList != null) {
                        view_empty.setVisibility(View.GONE);
                        // isRefresh is inherited. When it is set, an empty result clears the list
                        // and a non-empty one is added at the top; otherwise the results are
                        // appended.
                        if (isRefresh) {
                            if (mList.size() <= 0) {
                                adapter.removeAll();
                                adapter.notifyDataSetChanged();
                                view_empty.setVisibility(View.VISIBLE);
                            } else {
                                adapter.addItemTop(mList);
                            }
                        } else {
                            adapter.addItemLast(mList);
                        }
                    } else {

                        // A body with no data list is shown as empty, the same as an unparsable
                        // response.
                        adapter.removeAll();
                        adapter.notifyDataSetChanged();
                        view_empty.setVisibility(View.VISIBLE);

                    }
                    // Also reached after an empty result; the null-result path returns before this
                    // call.
                    rv_list.onRefreshComplete();
                }

                @Override
                public void onFailure(String code, String hint, String json) {
                    // A failed request keeps whatever rows are already shown.
                    rv_list.onRefreshComplete();
                }
            }, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void examDetails(int examId){
        // Posts userExam1003 with only the exam id.
        requestParams = RequestParams.getRequestParamsMap();
        requestParams.put("examId", examId);
        try {
            String methodName = "userExam1003";
            String json = RequestParams.parmsJson(mContext, methodName, AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, json, methodName, new ICallBack<String>() {
                @Override
                public void onSuccess(String code, String hint, String json) {
                    LogUtil.e("json", json);
                    try {
                        // The paper URL sits in the response's body object; a missing body throws
                        // JSONException, which is caught below.
                        JSONObject jo = new JSONObject(json).getJSONObject("body");
                        // An absent or JSON-null examPaperUrl ends the click with nothing shown.
                        if (!jo.isNull("examPaperUrl")) {
                            final String pdfUrl = jo.getString("examPaperUrl");
                            // The call is run with enqueue, so the result arrives later in
                            // onResponse or onFailure.
                            Call<ResponseBody> call = BuildService.getCloud().downloadFileWithDynamicUrlSync(pdfUrl);
                            call.enqueue(new retrofit2.Callback<ResponseBody>() {
                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                    // An HTTP error status comes with no body, and nothing is
                                    // shown, as on a failed call.
                                    if (response.body() == null) {
                                        return;
                                    }
                                    // The name is the URL's last path segment; for example
                                    // .../paper/t1.PDF gives t1.PDF.
                                    String fileName = new File(pdfUrl).getName();
                                    // The test is a substring match on the lowercased URL, so both
                                    // t1.PDF and a path with a /pdf/ segment take this branch.
                                    // Anything else is handled as a Word file.
                                    if (pdfUrl.toLowerCase().contains("pdf")){
                                        // A cached file is reused; a failed download leaves no
                                        // file behind and opens no viewer.
                                        if (new File(filePath + fileName).exists() || writeFileToSDCard(response.body(), fileName)) {
                                            PDFShowActivity.startActivity(mContext, "测评详情", filePath + fileName);
                                        }
                                    }else{//doc
                                        try {
                                            // The downloaded body is saved as docName and
                                            // converted; the output name comes from the URL, for
                                            // example "a.doc" becomes "a.doc.html".
                                            writeFileToSDCard(response.body(), docName);
                                            convert2Html(docPath + docName, savePath + fileName + ".html");
                                            // The HTML is shown in the web view as a file URL of
                                            // the absolute save path.
                                            WebViewActivity.startActivity(mContext, "测评详情", "file://" + savePath + fileName + ".html");
                                        } catch (TransformerException e) {
                                            e.printStackTrace();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        } catch (ParserConfigurationException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                }

                                // A network failure is ignored, so nothing opens.
                                @Override
                                public void onFailure(Call<ResponseBody> call, Throwable t) {
                                }
                            });
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String code, String hint, String json) {
                    // A server failure is only logged.
                    LogUtil.e("json", json);
                }
            }, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * word文件转换成html
     *
     * @param inputFile  要转换文档的路径
     * @param outPutFile 保存生成文件的路径
     * @throws TransformerException
     * @throws IOException
     * @throws ParserConfigurationException
     */
    public void convert2Html(String inputFile, final String outPutFile) throws TransformerException, IOException, ParserConfigurationException {
        // HWPF reads the binary Word .doc format. A missing input file throws
        // FileNotFoundException, which propagates to the IOException catch in examDetails.
        HWPFDocument wordDocument = new HWPFDocument(new FileInputStream(
                inputFile));
        // The converter writes HTML elements into this empty DOM document.
        WordToHtmlConverter wordToHtmlConverter = new WordToHtmlConverter(
                DocumentBuilderFactory.newInstance().newDocumentBuilder()
                        .newDocument());

        // The returned string becomes each image's src in the HTML. It is relative, so it resolves
        // against the folder of the HTML file, savePath.
        wordToHtmlConverter
                .setPicturesManager(new PicturesManager() {
                    public String savePicture(byte[] content,
                                              PictureType pictureType, String suggestedName,
                                              float widthInches, float heightInches) {
                        // With docName jiaying.doc the stem is jiaying, giving jiaying/ followed
                        // by the suggested name.
                        return docName.substring(0, docName.indexOf(".")) + "/" + suggestedName;
                    }
                });

        // Image files are written by this loop, separately from the converter, which only emits
        // the references set up above.
        final List<Picture> pics = wordDocument.getPicturesTable()
                .getAllPictures();
        if (pics != null) {
            for (int i = 0; i < pics.size(); i++) {
                Picture pic = pics.get(i);
                // Prints each image name to standard output.
                System.out.println(pic.suggestFullFileName());
                try {
                    String docNameStr = docName.substring(0, docName.indexOf("."));
                    // Image files are written under savePath plus the same stem, made here first.
                    new File(savePath + docNameStr).mkdirs();
                    pic.writeImageContent(new FileOutputStream(savePath + docNameStr + '/' + pic.suggestFullFileName()));
                } catch (FileNotFoundException e) {
                    // An image file that cannot be opened is printed and skipped; the remaining
                    // images and the conversion continue.
                    e.printStackTrace();
                }
            }
        }

        // Fills the DOM from the Word content, taking image references from the pictures manager
        // set above.
        wordToHtmlConverter.processDocument(wordDocument);
        Document htmlDocument = wordToHtmlConverter.getDocument();
        // The HTML is serialized into memory first and then written to disk in one step by
        // writeFile.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DOMSource domSource = new DOMSource(htmlDocument);
        StreamResult streamResult = new StreamResult(out);


        TransformerFactory tf = TransformerFactory.newInstance();
        Transformer serializer = tf.newTransformer();
        serializer.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        serializer.setOutputProperty(OutputKeys.INDENT, "yes");
        // The html output method emits HTML rather than XML syntax, with UTF-8 declared and
        // indentation on.
        serializer.setOutputProperty(OutputKeys.METHOD, "html");
        serializer.transform(domSource, streamResult);
        out.close();

        writeFile(new String(out.toByteArray()), outPutFile);
    }

    /**
     * 将html文件保存到sd卡
     */
    public void writeFile(String content, String path) {
        FileOutputStream fos = null;
        BufferedWriter bw = null;
        try {
            File file = new File(path);
            // createNewFile needs the parent folder to exist. Otherwise it throws IOException,
            // which is printed, and nothing is written.
            if (!file.exists()) {
                file.createNewFile();
            }
            fos = new FileOutputStream(file);
            // Content is encoded as UTF-8, matching the encoding the serializer declares.
            bw = new BufferedWriter(new OutputStreamWriter(fos, "utf-8"));
            bw.write(content);
        } catch (FileNotFoundException fnfe) {
            fnfe.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } finally {
            // Closing bw flushes the buffered text; fos is closed after it, and close errors are
            // ignored.
            try {
                if (bw != null) {
                    bw.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException ie) {
            }
        }
    }

    /**
     * Streams the response body to filePath + fileName in 4 KB chunks. It returns false on an IO
     * error and deletes the partial file. A null body throws NullPointerException, which is not
     * caught here, so callers pass only a non-null body.
     */
    private boolean writeFileToSDCard(ResponseBody body, String fileName) {
        try {
            // filePdf is reset on every call, for PDF and Word downloads alike.
            filePdf = new File(filePath + fileName);
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                byte[] buffer = new byte[4096];
                // contentLength is -1 when the server sends no length; the value only feeds the
                // progress log.
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(filePdf);

                // Reads until the end of the stream, writing each chunk of at most 4096 bytes as
                // it arrives. For example, 10000 bytes need at least three reads, such as 4096,
                // 4096 and 1808.
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                    fileSizeDownloaded += read;
                    Log.d("FILE", "file download: " + fileSizeDownloaded + " of " + fileSize);
                }

                outputStream.flush();
                return true;
            } catch (IOException e) {
                // The partial file is removed so that the cached-file check in examDetails cannot
                // reuse it.
                filePdf.delete();
                return false;
            } finally {
                // A close error here reaches the outer catch and turns the result into false, even
                // after a full copy.
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }

}
