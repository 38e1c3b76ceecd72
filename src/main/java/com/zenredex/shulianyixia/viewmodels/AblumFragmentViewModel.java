/*
 * Loads a project's event photos from the server, groups them by the string DateUtil.getDateDetail
 * returns in its "judge" mode, and shows one row per group, each with its photos in a three-column
 * grid. loadData fetches a page, builds one AlbumItemModel per group into observableList and posts
 * that list through totalData, while currentCount and totalCount carry the requested page and the
 * server's page count. QuickAdapter binds each group row and nests an AlbumQuickAdapters for its
 * photos. Tapping a photo opens ImagePagerActivity with the group's image URLs. isJsonObject
 * guards every parse of a photo's content string.
 */
package com.zenredex.shulianyixia.viewmodels;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.activitys.ImagePagerActivity;
import com.zenredex.shulianyixia.base.BaseViewModel;
import com.zenredex.shulianyixia.databinding.ItemAlbumBinding;
import com.zenredex.shulianyixia.entities.AlbumEntity;
import com.zenredex.shulianyixia.retorfit.BaseResponse;
import com.zenredex.shulianyixia.retorfit.BaseSubscriber;
import com.zenredex.shulianyixia.retorfit.RetrofitUtil;
import com.zenredex.shulianyixia.utils.DateUtil;
import com.zenredex.shulianyixia.utils.ImageLoaderUtils;
import com.zenredex.shulianyixia.utils.LogUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class AblumFragmentViewModel extends BaseViewModel {

    /**
     * Page count from the server's "pages" field; it starts at 1 until the first response with
     * data arrives.
     */
    public MutableLiveData<Integer> totalCount = new MutableLiveData<>();
    /**
     * Page of the latest response that carried data; it also starts at 1.
     */
    public MutableLiveData<Integer> currentCount = new MutableLiveData<>();
    public int page = 1;//初始化页数
    public MutableLiveData<ArrayList<AlbumItemModel>> totalData = new MutableLiveData<>();
    /**
     * Rows gathered across pages: page 1 clears it and later pages append. totalData posts this
     * same list instance.
     */
    public ArrayList<AlbumItemModel> observableList = new ArrayList<>();
    public LinearLayoutManager layoutManager;
    public QuickAdapter adapter;

    public AblumFragmentViewModel(Application application) {
        super(application);
        // Both counters are seeded from page, so before any load they read 1 of 1.
        totalCount.setValue(page);
        currentCount.setValue(page);
        adapter = new QuickAdapter();
        View view = LayoutInflater.from(getApplication()).inflate(R.layout.layout_emptyview, null);
        adapter.setEmptyView(view);
        layoutManager = new LinearLayoutManager(getApplication());
    }

    /**
     * Requests one page of up to 200 photo records for projectRecId. The parameter page shadows
     * the field, and the callback echoes the parameter, not the field, into currentCount.
     */
    public void loadData(int page, Long projectRecId) {
        LogUtil.Log("测试相册", "" + projectRecId);
        // Only a first-page load resets the rows; any other page adds its groups after the
        // existing ones.
        if (page == 1)
            observableList.clear();
        Map<String, Object> map = new HashMap<>();
        map.put("page.current", page);
        map.put("page.size", 200);
        map.put("projectId", projectRecId);
        RetrofitUtil.getInstance().describeEventDynamicPhotoPageByProjectId(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onError(Throwable t) {
                // Errors go to BaseSubscriber's own handling; no counter or row is changed here.
                super.onError(t);
            }


            @Override
            public void onNext(BaseResponse<JSONObject> t) {
                if (t != null && t.getData() != null) {
                    JSONObject jsonObject = t.getData();
                    // Called from the network callback, hence postValue, which hands the value to
                    // observers on the main thread.
                    currentCount.postValue(page);
                    // fastjson's getIntValue gives 0 when "pages" is absent, so totalCount can
                    // become 0.
                    totalCount.postValue(jsonObject.getIntValue("pages"));
                    if (jsonObject.containsKey("records")) {
                        JSONArray listJson = jsonObject.getJSONArray("records");
                        // An empty or null records array skips grouping, yet totalData is still
                        // posted below with the rows kept so far. A response without "records"
                        // posts nothing.
                        if (CollectionUtils.isNotEmpty(listJson)) {
                            Gson gson = new Gson();
                            // The records are turned back into JSON text and parsed by Gson into
                            // AlbumEntity objects, keeping the server's order.
                            List<AlbumEntity> listAll = gson.fromJson(listJson.toJSONString(), new TypeToken<List<AlbumEntity>>() {
                            }.getType());
                            // First pass: keep the first record of each distinct "judge" date
                            // string as that group's representative. Example: records dated A, A,
                            // B give filterList [first A, B].
                            List<AlbumEntity> filterList = new ArrayList<>();
                            //外层
                            for (int i = 0; i < listAll.size(); i++) {
                                if (CollectionUtils.isNotEmpty(filterList)) {
                                    // Set when any kept representative has the same date string as
                                    // this record; the inner loop still runs to the end after a
                                    // match.
                                    boolean isFilter = false;
                                    for (int j = 0; j < filterList.size(); j++) {
                                        String leftStamp = DateUtil.getDateDetail(listAll.get(i).getCreateTimeStamp(), "judge");
                                        String rightStamp = DateUtil.getDateDetail(filterList.get(j).getCreateTimeStamp(), "judge");
                                        if (leftStamp.equals(rightStamp)) {
                                            isFilter = true;
                                        }
                                    }
                                    if (!isFilter) {
                                        filterList.add(listAll.get(i));
                                        LogUtil.Log("判断日期", "" + listAll.get(i).getCreateTime());
                                    }
                                } else {
                                    filterList.add(listAll.get(i));
                                    LogUtil.Log("判断日期===", "" + listAll.get(i).getCreateTime());
                                }
                            }
                            // Second pass: each record whose date string matches a representative
                            // goes into that representative's album list, the representative
                            // included. In the A, A, B example the first A ends up holding both A
                            // records and B holds only itself.
                            for (int i = 0; i < filterList.size(); i++) {
                                for (int j = 0; j < listAll.size(); j++) {
                                    String leftStamp = DateUtil.getDateDetail(filterList.get(i).getCreateTimeStamp(), "judge");
                                    String rightStamp = DateUtil.getDateDetail(listAll.get(j).getCreateTimeStamp(), "judge");
                                    if (leftStamp.equals(rightStamp)) {
                                        filterList.get(i).getAlbumEntities().add(listAll.get(j));//添加相片list
                                    }
                                }
                                // One row per group, in the order the groups were first met.
                                AlbumItemModel itemModel = new AlbumItemModel(AblumFragmentViewModel.this, filterList.get(i));
                                observableList.add(itemModel);
                            }
                        }
                        // Posts observableList itself, so observers receive the same list that
                        // later loads keep changing.
                        totalData.postValue(observableList);
                    }
                }
            }

            @Override
            public void onComplete() {
            }
        });

    }

    /**
     * Binds each group row: its data-binding variable, a title from the group's date string, and a
     * nested three-column grid of that group's photos.
     */
    public class QuickAdapter extends BaseQuickAdapter<AlbumItemModel, BaseViewHolder> {
        /**
         * Both fields are replaced on every bind, so they point at whichever row was bound last.
         */
        public LinearLayoutManager layoutManager2;
        public AlbumQuickAdapters albumQuickAdapters;

        QuickAdapter() {
            super(R.layout.item_album);
        }

        @Override
        protected void convert(BaseViewHolder helper, AlbumItemModel item) {
            ItemAlbumBinding itemBinding = DataBindingUtil.bind(helper.itemView);
            Objects.requireNonNull(itemBinding).setVariable(BR.viewModel, item);
            Objects.requireNonNull(itemBinding).executePendingBindings();//防止dataBinding闪烁
            /**
             * 相册嵌套展示
             */
            layoutManager2 = new GridLayoutManager(getApplication(), 3);
            // A fresh grid manager and inner adapter are made on each bind, so a reused row gets a
            // new inner adapter and listener for the group now shown.
            itemBinding.innerRecycleview.setLayoutManager(layoutManager2);
            albumQuickAdapters = new AlbumQuickAdapters();
            itemBinding.innerRecycleview.setAdapter(albumQuickAdapters);
            // A row with no entity gets an empty inner grid and no new title or click handler.
            if (item.entity != null) {//填充数据
                itemBinding.title.setText(DateUtil.getDateDetail(item.entity.getCreateTimeStamp(), "judge"));
                albumQuickAdapters.replaceData(item.entity.getAlbumEntities());
                albumQuickAdapters.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent = new Intent(getApplication(), ImagePagerActivity.class);
                        // 从应用上下文启动界面需要新任务标记
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ArrayList<String> imageUrls = new ArrayList<>();
                        // Index of the tapped photo within imageUrls. It can be lower than the
                        // adapter position because photos without a usable url are skipped.
                        // Example: four photos where the second lacks a url; tapping position 3
                        // collects urls from 0, 2 and 3 and gives imageIndex 2.
                        int imageIndex = 0;
                        for (int i = 0; i < item.entity.getAlbumEntities().size(); i++) {
                            if (i == position) {
                                // Taken before the tapped photo's own url is added, so it equals
                                // the index that url gets.
                                imageIndex = imageUrls.size();
                            }
                            if (isJsonObject(item.entity.getAlbumEntities().get(i).getContent())) {
                                JSONObject object = JSONObject.parseObject(item.entity.getAlbumEntities().get(i).getContent());
                                if (object.containsKey("url")) {
                                    String urlStr = object.getString("url");
                                    String url = "http://attachments.example" + urlStr;
                                    LogUtil.Log("测试图片" + url);
                                    imageUrls.add(url);
                                }
                            }
                        }
                        // The viewer gets the whole day's list plus the tapped photo's index in it.
                        intent.putExtra("image_urls", imageUrls);
                        // Clamped into the list's range. With no urls at all, min gives -1 and max
                        // lifts it to 0.
                        intent.putExtra("image_index", Math.max(0, Math.min(imageIndex, imageUrls.size() - 1)));//传点击的位置
                        getApplication().startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * Fills each grid cell with one photo, taken from the "url" field inside the entity's JSON
     * content and prefixed with the attachments host.
     */
    public class AlbumQuickAdapters extends BaseQuickAdapter<AlbumEntity, BaseViewHolder> {
        AlbumQuickAdapters() {
            super(R.layout.item_album_inner);
        }

        @Override
        protected void convert(BaseViewHolder helper, AlbumEntity item) {
            // Content that is empty, is not a JSON object, or has no "url" loads no image into the
            // cell.
            if (StringUtils.isNotEmpty(item.getContent())) {
                if (isJsonObject(item.getContent())) {
                    JSONObject object = JSONObject.parseObject(item.getContent());
                    if (object.containsKey("url")) {
                        String url = object.getString("url");
                        ImageLoaderUtils.loadImage(getApplication(), helper.getView(R.id.albumIv), "http://attachments.example" + url, null);
                    }
                }
            }

        }

    }

    /**
     * Reports whether fastjson's JSONObject.parseObject accepts content. Blank input returns false
     * without parsing, and any exception from the parse also returns false.
     */
    public static boolean isJsonObject(String content) {
        if (StringUtils.isBlank(content)) {
            return false;
        }
        try {
            JSONObject.parseObject(content);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
