/*
 * Lets the user compose a post in a rich editor from text blocks, images, at most one video and at
 * most one audio clip, then publishes it as an ordered list through the view model's createEvent.
 * The toolbar buttons ask for permissions. getPermissionSuccess opens a picker, and
 * onActivityResult puts the picked file into the editor through one of the insert*Sync methods. On
 * publish, each non-empty editor item is either passed straight to publishDynamic (text) or
 * uploaded first (media; a video's preview image goes before the video). Every result is added to
 * the shared contents list, which is sorted and sent once all items have arrived. When the view
 * model's isForward emits, the screen either finishes or looks up the event's chat group and opens
 * the event detail screen.
 */
package com.zenredex.shulianyixia.activitys;

import android.Manifest;
import android.app.ProgressDialog;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.fastjson.JSONObject;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.base.BaseDatadingActivity;
import com.zenredex.shulianyixia.components.TitlebarView;
import com.zenredex.shulianyixia.components.VideoSelecctDialog;
import com.zenredex.shulianyixia.databinding.ActivityEventProjectDetaiBinding;
import com.zenredex.shulianyixia.entities.ChatFriendEntity;
import com.zenredex.shulianyixia.entities.ImageEntity;
import com.zenredex.shulianyixia.entities.PublishDynamicEntity;
import com.zenredex.shulianyixia.retorfit.BaseResponse;
import com.zenredex.shulianyixia.retorfit.BaseSubscriber;
import com.zenredex.shulianyixia.retorfit.RetrofitUtil;
import com.zenredex.shulianyixia.utils.LogUtil;
import com.zenredex.shulianyixia.viewmodels.EventProjectViewModel;
import com.google.gson.Gson;
import com.pppcar.richeditorlibary.utils.ImageUtils;
import com.pppcar.richeditorlibary.utils.UriUtil;

import io.reactivex.observers.DisposableObserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Binds the event detail layout to EventProjectViewModel; binding and viewModel come from the base
 * class and are used throughout.
 */
public class PublishDynamicDetaiActivity extends BaseDatadingActivity<ActivityEventProjectDetaiBinding, EventProjectViewModel> {
    /**
     * 是否来自另外一个页面
     */
    private boolean isForward;
    /**
     * Holds the extras bundle read in initParam; it stays null when the activity was started
     * without one.
     */
    private Bundle bundle;
    /**
     * Boxed ids: null when no bundle was passed, and 0 when the bundle lacks the key, since
     * Bundle.getLong defaults to 0.
     */
    private Long projectId;
    private Long eventId;
    /**
     * Generated once per screen in initData and passed to every createEvent call, so repeated
     * publish attempts from this screen carry the same value.
     */
    private String uuID;
    /**
     * 解决多送视频排序
     */
    List<PublishDynamicEntity> contents = new ArrayList<>();

    /**
     * Reads the ids and the forward flag only when a "bundle" extra exists; otherwise isForward
     * stays false and the ids stay null.
     */
    @Override
    public void initParam() {

        if (getIntent().getBundleExtra("bundle") != null) {
            bundle = getIntent().getBundleExtra("bundle");
            projectId = bundle.getLong("projectId");
            eventId = bundle.getLong("eventId");
            isForward = bundle.getBoolean("isForward");
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden when the screen opens, and resizes the window when it appears
        // so the editor and its media buttons stay visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void initData() {
        // Created before the event detail check, so uuID is set before any publish can reach
        // createEvent.
        uuID= UUID.randomUUID().toString();
        viewModel.checkEventDetail(eventId);
    }

    @Override
    public void initViewObservable() {
        //发布事件
        viewModel.isForward.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // When opened from another screen, two lookups run in sequence (chat group id,
                // then group name) before navigating; otherwise the screen simply closes.
                if (isForward) {

                    //点击发布按钮关闭
                    Map<String, Object> mapGroup = new HashMap<>();
                    // A fresh random UUID with its dashes removed (32 hex characters) is sent with
                    // each lookup request.
                    mapGroup.put("distinctToken", UUID.randomUUID().toString().replaceAll("-", ""));
                    mapGroup.put("projectEventId", eventId);
                    mapGroup.put("projectId", projectId);
                    RetrofitUtil.getInstance().DescribeProjectChatGroupIdByProjectIdAndProjectEventId(mapGroup, new BaseSubscriber<BaseResponse<JSONObject>>() {

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onNext(BaseResponse<JSONObject> response) {
                            if (response.getData()!=null){
                                JSONObject object=response.getData();
                              // Without a chatGroupId in the response nothing else happens: no
                              // navigation, and this screen stays open.
                              if (object.containsKey("chatGroupId")){
                                  //查询群信息
                                  Long groupId=object.getLong("chatGroupId");
                                  Map<String, Object> mapGroupInfo = new HashMap<>();
                                  mapGroupInfo.put("groupId",groupId);
                                  // Nested inside the first callback so it runs only once the
                                  // group id is known.
                                  RetrofitUtil.getInstance().describeGroupById(mapGroupInfo, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                      @Override
                                      public void onError(Throwable t) {
                                          super.onError(t);
                                      }

                                      @Override
                                      public void onComplete() {

                                      }

                                      @Override
                                      public void onNext(BaseResponse<JSONObject> response) {

                                          if (response.getData()!=null) {
                                              JSONObject object=response.getData();
                                              if (object.containsKey("groupName")){
                                                  String groupName=object.getString("groupName");

                                                  // Builds the arguments for the event detail screen:
                                                  // the group id is used as the friend id and the
                                                  // group name as the nickname.
                                                  Bundle bundle1 = new Bundle();
                                                  ChatFriendEntity entity=new ChatFriendEntity();
                                                  entity.setFriendId(groupId);
                                                  entity.setNickname(groupName);
                                                  entity.setEventId(eventId);
                                                  bundle1.putParcelable("chatFriendEntity", entity);
                                                  bundle1.putLong("eventId", eventId);
                                                  // Opens the detail screen by route path, then closes
                                                  // this screen through the view model.
                                                  startActivity("/app/NewEventDetailActivity", bundle1);
                                                  viewModel.finish();
                                              }
                                          }
                                      }
                                  });
                              }
                            }
                        }
                    });




                } else {
                    finish();
                }
            }
        });

        // Created here, before any media button can be tapped, because every insert*Sync call
        // shows and dismisses this same dialog.
        insertDialog = new ProgressDialog(this);
        insertDialog.setMessage("正在插入图片...");
        insertDialog.setCanceledOnTouchOutside(false);

        // The three media buttons work only while the editor has focus, so inserted media goes
        // into the editor the user is working in.
        binding.richEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                binding.ibPic.setEnabled(hasFocus);
                binding.ibPic.setClickable(hasFocus);

                binding.ibVideo.setEnabled(hasFocus);
                binding.ibVideo.setClickable(hasFocus);

                binding.ibAudio.setEnabled(hasFocus);
                binding.ibAudio.setClickable(hasFocus);
            }
        });

        binding.titlebarView.setTitleRightVisable(View.VISIBLE);
        binding.titlebarView.setTitleRight("发布");
        binding.titlebarView.setTitleRightColor(getResources().getColor(R.color.colorBlue));
        binding.titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {

            }

            @Override
            public void rightTitleClick() {
                Log.d("测试发布内容", binding.richEt.buildEditData().toString());
                //代表至少输入一段文字
                boolean check = false;

                // Joins the text of every text block. The length check applies to this total:
                // blocks "abcd" and "efghij" give 10 characters and pass.
                String content = "";
                //验证输入的字数
                if (CollectionUtils.isNotEmpty(binding.richEt.buildEditData())) {
                    for (int i = 0; i < binding.richEt.buildEditData().size(); i++) {
                        if (StringUtils.isNotEmpty(binding.richEt.buildEditData().get(i).inputStr)) {
                            check = true;
                            content += binding.richEt.buildEditData().get(i).inputStr;
                        }
                    }
                }

                if (check) {
                    if (content.length() < 10) {
                        viewModel.showToast("输入的文字内容至少需要10个字");
                    } else {
                        // The loading dialog is dismissed by publishDynamic once every item has
                        // arrived, or by any upload callback that fails.
                        viewModel.showLoadingDialog();
                        // Empties the previous attempt's entries so the item count in
                        // publishDynamic starts again from zero.
                        contents.clear();

                        for (int i = 0; i < binding.richEt.buildEditData().size(); i++) {

                            // Checked in the order text, image, video, audio, so an item with text
                            // is sent only as text. The type codes passed on are 0 text, 1 image,
                            // 2 video, 3 audio.
                            if (StringUtils.isNotEmpty(binding.richEt.buildEditData().get(i).inputStr)) {
                                //输入的文字
                                ImageEntity imageEntity = new ImageEntity();
                                imageEntity.setText(binding.richEt.buildEditData().get(i).inputStr);

                                String dynamicData = new Gson().toJson(imageEntity);
                                // Text needs no upload, so it is added at once. A post made only
                                // of text reaches createEvent inside this loop.
                                publishDynamic(dynamicData, 0, binding.richEt.buildEditData().get(i).sequencel);
                            } else if (StringUtils.isNotEmpty(binding.richEt.buildEditData().get(i).imagePath)) {
                                //图片
                                uploadFile(binding.richEt.buildEditData().get(i).imagePath, null, 1, binding.richEt.buildEditData().get(i).sequencel, binding.richEt.buildEditData().get(i).ratio);
                            } else if (StringUtils.isNotEmpty(binding.richEt.buildEditData().get(i).videoPath)) {
                                //视频
                                //1.先上传预览图 2.上传视频
                                uploadPreviewFile(binding.richEt.buildEditData().get(i).previewImage,binding.richEt.buildEditData().get(i).videoPath, binding.richEt.buildEditData().get(i).sequencel);
                            } else if (StringUtils.isNotEmpty(binding.richEt.buildEditData().get(i).audioPath)) {
                                //音频
                                uploadFile(binding.richEt.buildEditData().get(i).audioPath, null, 3, binding.richEt.buildEditData().get(i).sequencel, null);
                            }
                        }
                    }
                } else {
                    viewModel.showToast("必须要输入文字动态");
                }

            }

            @Override
            public void rightDrawableClick() {

            }
        });

        // Request codes 1 (photo), 2 (video) and 3 (audio) are matched again in
        // getPermissionSuccess.
        binding.ibPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//照片
                requestPermission(1, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
            }
        });

        // Scans the editor for an existing video; only when none is found is the picker flow
        // started.
        binding.ibVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean check = false;
                //视频
                if (CollectionUtils.isNotEmpty(binding.richEt.buildEditData())) {
                    for (int i = 0; i < binding.richEt.buildEditData().size(); i++) {
                        if (StringUtils.isNotEmpty(binding.richEt.buildEditData().get(i).videoPath)) {
                            check = true;
                        }
                    }
                }

                if (!check) {
                    requestPermission(2, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                } else {
                    viewModel.showToast("只能插入一条视频");
                }


            }
        });

        // Same check for audio: a second clip is refused with a toast.
        binding.ibAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //音频
                boolean check = false;
                if (CollectionUtils.isNotEmpty(binding.richEt.buildEditData())) {
                    for (int i = 0; i < binding.richEt.buildEditData().size(); i++) {
                        if (StringUtils.isNotEmpty(binding.richEt.buildEditData().get(i).audioPath)) {
                            check = true;
                        }
                    }
                }

                if (!check) {
                    requestPermission(3, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                }else {
                    viewModel.showToast("只能插入一条音频");
                }

            }
        });

    }

    /**
     * Opens the picker that matches the granted request code: 1 opens a single-image Boxing picker
     * returning to 101, 2 shows a dialog for gallery or recording, both returning to 102, and 3
     * opens the system sound recorder returning to 103.
     */
    @Override
    public void getPermissionSuccess(int requestCode) {
        if (requestCode == 1) {//照片
            BoxingConfig singleImgConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
                    .needCamera(R.drawable.bga_pp_ic_camera)
                    .withMediaPlaceHolderRes(R.mipmap.ic_launcher);
            Boxing.of(singleImgConfig).withIntent(this, BoxingActivity.class)
                    .start(this, 101);

        } else if (requestCode == 2) {
            new VideoSelecctDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog reports which option was tapped through the clicked view's tag.
                    int tag = (int) v.getTag();
                    switch (tag) {
                        case VideoSelecctDialog.TYPE_ALBUM://相册选取
							Intent intent=new Intent();
							intent.setType("video/*");
							intent.setAction(Intent.ACTION_GET_CONTENT);
							startActivityForResult(intent, 102);
                            break;
                        case VideoSelecctDialog.TYPE_RECORD://录制视频
                            Intent captureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                            // Quality 0 asks the camera app for low-quality video, which keeps the
                            // file smaller to upload.
                            captureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                            startActivityForResult(captureIntent, 102);
                            break;

                    }
                }
            }).show();
        } else if (requestCode == 3) {
            Intent intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
            startActivityForResult(intent, 103);
        }

    }

    /**
     * @param preFilePath 预览图
     * @param filePath    视频文件
     */
    private void uploadPreviewFile(String preFilePath,String filePath,int sequencel) {
        // Uploads the video's preview image as form field "file". The URL returned for it is
        // passed to uploadFile as the thumbnail, so the video itself uploads only after its
        // preview.
        File file = new File(preFilePath);
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        LogUtil.Log("测试上传预览图============", file.getName());
        RetrofitUtil.getInstance().fileUpLoad("http://attachments.example/pcUploadFile", part, new DisposableObserver<Response<ResponseBody>>() {
            @Override
            public void onError(Throwable e) {
                // A failed preview upload adds nothing to contents, so this publish attempt never
                // reaches createEvent.
                viewModel.dismissDialog();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(Response<ResponseBody> response) {
                LogUtil.Log("测试上传预览图成功============");
                if (response != null) {
                    if (response.body() != null) {
                        //上传文件成功
                        String result = "";
                        try {
                            result = response.body().string();
                            // The upload response is expected to be JSON with a "url" field;
                            // without it the attempt stops and the dialog is dismissed.
                            JSONObject jsonObject = JSONObject.parseObject(result);

                            if (jsonObject.containsKey("url")) {
                                String previewImage = jsonObject.getString("url");
                                // Passes on the sequence number so the video keeps its place in
                                // the editor order once contents is sorted.
                                uploadFile(filePath, previewImage, 2, sequencel,null);
                            } else {
                                viewModel.dismissDialog();
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                            viewModel.dismissDialog();
                        }
                    }else {
                        viewModel.dismissDialog();
                    }
                }
            }
        });
    }

    /**
     * 上传文件
     *
     * @param filePath
     */
    private void uploadFile(String filePath, String previewImage, int type, int sequencel, Float ratio) {
        //图片 视频 音频
        File file = new File(filePath);
        // Shared by all media: images pass a ratio, videos pass their uploaded thumbnail URL, and
        // audio passes neither. The whole file is sent as one multipart part.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        try {
            // The file name is URL-encoded as UTF-8 before it goes into the part header, so a
            // space becomes "+" and non-ASCII characters become %XX escapes.
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", URLEncoder.encode(file.getName(), "UTF-8"), body);
            LogUtil.Log("测试上传============", file.getName());
            RetrofitUtil.getInstance().fileUpLoad("http://attachments.example/pcUploadFile", part, new DisposableObserver<Response<ResponseBody>>() {
                @Override
                public void onError(Throwable e) {
                    // Adds no entry to contents, so the count in publishDynamic stays short of the
                    // total for this attempt.
                    viewModel.dismissDialog();
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onNext(Response<ResponseBody> response) {
                    LogUtil.Log("测试上传成功============", file.getName());
                    if (response != null && response.body() != null) {
                        //上传文件成功
                        String result = "";
                        try {
                            result = response.body().string();
                            JSONObject jsonObject = JSONObject.parseObject(result);

                            if (jsonObject.containsKey("url")) {
                                String url = jsonObject.getString("url");

                                ImageEntity imageEntity = new ImageEntity();
                                imageEntity.setUrl(url);
                                // A thumbnail takes precedence over a ratio. Video entries get the
                                // thumbnail URL, image entries get a ratio only if it is positive,
                                // and audio entries get only the URL.
                                if (StringUtils.isNotEmpty(previewImage)) {
                                    imageEntity.setVideoThumbnail(previewImage);
                                } else if (ratio != null && ratio > 0) {
                                    imageEntity.setRatio(ratio);
                                }

                                // The serialized ImageEntity becomes the content string, just as
                                // for text blocks, so the server gets one format for every type.
                                String dynamicData = new Gson().toJson(imageEntity);
                                publishDynamic(dynamicData, type, sequencel);
                            } else {
                                viewModel.dismissDialog();
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                            viewModel.dismissDialog();
                        }
                    } else {
                        viewModel.dismissDialog();
                    }
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    /**
     * Wraps one serialized item with its type code and editor position, and adds it to the shared
     * contents list.
     */
    private void publishDynamic(String dynamicData, int type, int sequencel) {
        PublishDynamicEntity content = new PublishDynamicEntity();
        content.setContent(dynamicData);
        content.setContentType(type);
        content.setSequencel(sequencel);
        contents.add(content);

        LogUtil.Log("测试上传信息排序前----"+dynamicData + "===" + type+"==="+sequencel);
        // Uploads finish in any order, so each item lands here whenever its request returns.
        // Publishing waits until there is one entry per non-empty edit item, then sorts by sequencel to
        // restore the editor order. An upload that fails adds no entry, so the count never reaches
        // the total and createEvent is not called; the next publish tap starts over from an empty
        // list.
        if (contents.size() == countPublishItems()) {
            viewModel.dismissDialog();

            // Sorts by ascending sequencel: entries that arrive as 2, 0, 1 are sent as 0, 1, 2.
            Collections.sort(contents, new Comparator<PublishDynamicEntity>() {
                @Override
                public int compare(PublishDynamicEntity o1, PublishDynamicEntity o2) {

                    return o1.getSequencel()>o2.getSequencel()?1:-1;
                }
            });

            for (int i=0;i<contents.size();i++){
                LogUtil.Log("测试上传信息排序后----"+contents.get(i).getContent()+"==="+contents.get(i).getContentType()+"==="+contents.get(i).getSequencel());
            }

            // Sends the ordered contents with the ids from the bundle and the uuID set in
            // initData.
            viewModel.createEvent(contents, projectId, eventId,uuID);
        }
    }

    /**
     * Counts editor items that have any of the four fields the publish loop checks. When every
     * upload succeeds this equals the number of publishDynamic calls; for example [text, empty,
     * image] gives 2.
     */
    private int countPublishItems() {
        int count = 0;
        for (int i = 0; i < binding.richEt.buildEditData().size(); i++) {
            if (StringUtils.isNotEmpty(binding.richEt.buildEditData().get(i).inputStr)
                    || StringUtils.isNotEmpty(binding.richEt.buildEditData().get(i).imagePath)
                    || StringUtils.isNotEmpty(binding.richEt.buildEditData().get(i).videoPath)
                    || StringUtils.isNotEmpty(binding.richEt.buildEditData().get(i).audioPath)) {
                count++;
            }
        }
        return count;
    }

    private ProgressDialog insertDialog;
    /**
     * Holds the subscription from the most recent insert*Sync call.
     */
    private Subscription subsInsert;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picker results are ignored for all three request codes.
        if (resultCode==RESULT_OK){
            if (requestCode == 101) {
                //图片
                List<BaseMedia> medias = Boxing.getResult(data);
                if (CollectionUtils.isNotEmpty(medias)) {
                    // The picker runs in single-image mode, so only the first result is used.
                    insertImagesSync(medias.get(0).getPath());
                }
            }

            if (requestCode == 102) {//选择视频回调
				// Turns the returned content Uri into a file path; both gallery picks and
				// recordings arrive here.
				String videoPath= UriUtil.getPath(this,data.getData());
				// This first frame serves as a check and gives the aspect ratio; if it is null the
				// video is left out with no message.
				Bitmap imgBitmap=ImageUtils.getFirstImg(videoPath);

				if (imgBitmap!=null){
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(videoPath);
                    // The preview file is made from a frame taken through MediaMetadataRetriever.
                    // The retriever is released before compressing, and a failed release is only
                    // logged.
                    Bitmap videoImg=retriever.getFrameAtTime();
                    try {
                        retriever.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    File previewFile=compressImage(videoImg);
                    // The aspect ratio is width over height of the first frame: 1920x1080 gives
                    // about 1.78.
                    insertVideosSync(videoPath,previewFile.getAbsolutePath(),((float)imgBitmap.getWidth())/imgBitmap.getHeight());
                    LogUtil.d("插入视频图片"+videoPath+"===="+previewFile.getAbsolutePath());
                }
            }

            if (requestCode == 103) {
                //语音回调
                String path = UriUtil.getPath(this, data.getData());
                Log.d("测试音频", path);
                insertAudioSync(path);
            }
        }

    }

    /**
     * Emits the path once on an IO thread and handles it on the main thread, so the editor is
     * changed only on the UI thread. onNext inserts the image, and onCompleted adds an empty text
     * block after it.
     */
    private void insertImagesSync(final String data) {
        insertDialog.show();

        subsInsert = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    subscriber.onNext(data);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<String>() {
                    @Override
                    public void onCompleted() {
                        insertDialog.dismiss();
                        // Adds a text field holding one space after the inserted media so the user
                        // can keep typing below it.
                        binding.richEt.addEditTextAtIndex(binding.richEt.getLastIndex(), " ");
                        viewModel.showToast("图片插入成功");
                        Log.d("测试插入图片", "10000");
                    }

                    @Override
                    public void onError(Throwable e) {
                        insertDialog.dismiss();
                        viewModel.showToast("图片插入失败:" + e.getMessage());
                        Log.d("测试插入图片", "10001");
                    }

                    @Override
                    public void onNext(String imagePath) {
                        // The image is sized to the editor's measured width.
                        binding.richEt.insertImage(imagePath, binding.richEt.getMeasuredWidth());
                        Log.d("测试插入图片", "10002" + imagePath);
                    }
                });
    }


    /**
     * Same pattern as insertImagesSync, but it also passes the preview path and aspect ratio,
     * which the editor keeps for later upload.
     */
    private void insertVideosSync(final String data,final String previewImagePath,float ratio) {
        insertDialog.show();

        subsInsert = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    subscriber.onNext(data);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<String>() {
                    @Override
                    public void onCompleted() {
                        insertDialog.dismiss();
                        binding.richEt.addEditTextAtIndex(binding.richEt.getLastIndex(), " ");
                        viewModel.showToast("视频插入成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        insertDialog.dismiss();
                        LogUtil.d(e.getMessage());
                        viewModel.showToast("视频插入失败");
                    }

                    @Override
                    public void onNext(String videoPath) {
                        binding.richEt.insertVideo(videoPath, previewImagePath,ratio);
                    }
                });
    }

    /**
     * Same pattern as insertImagesSync for the recorded audio path; no preview or ratio is
     * involved.
     */
    private void insertAudioSync(final String data) {
        insertDialog.show();

        subsInsert = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    subscriber.onNext(data);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<String>() {
                    @Override
                    public void onCompleted() {
                        insertDialog.dismiss();
                        binding.richEt.addEditTextAtIndex(binding.richEt.getLastIndex(), " ");
                        viewModel.showToast("音频插入成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        insertDialog.dismiss();
                        viewModel.showToast("音频插入失败");
                    }

                    @Override
                    public void onNext(String audioPath) {
                        binding.richEt.insertAudio(audioPath);
                    }
                });
    }


    /**
     * 将图片压缩（JPEG）后保存为文件
     */
    public File compressImage(Bitmap bitmap) {
        // Encodes the bitmap as JPEG, starting at quality 100 and lowering it by 10 while the
        // result is over 500 KB. The check uses whole kilobytes, so it keeps going while the size
        // is at least 501*1024 bytes. For example, 900 KB at 100 and 480 KB at 90 stops at quality
        // 90.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        while (baos.toByteArray().length / 1024 > 500) {  //循环判断如果压缩后图片是否大于500kb,大于继续压缩
            // Clears the stream so each pass measures only the latest encoding, not all encodings
            // appended together.
            baos.reset();//重置baos即清空baos
            options -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
        }

        long time = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date(time);

        // The file name is the current time to the second, written into the app's external cache
        // directory.
        String filename = format.format(date);
        File file = new File(getExternalCacheDir().getPath(), filename + ".png");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                baos.writeTo(fos);
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
                // If writing fails, the partial file is deleted.
                file.delete();
            } finally {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return file;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // The layout inflated by the base class; the binding type above is generated from it.
        return R.layout.activity_event__project__detai;
    }

    @Override
    public int initVariableId() {
        // Returns the generated binding id of the layout's viewModel variable.
        return BR.viewModel;
    }

}
