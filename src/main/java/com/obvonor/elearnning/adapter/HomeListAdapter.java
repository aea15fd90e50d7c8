/*
 * Binds the home screen's mixed list. Each DataBeanX row has an item type, and the constructor
 * maps each type to a layout. convert switches on that type to fill image banners, a category
 * grid, course modules, a promo image or a single-image banner. Rows of types 1 to 4 read their
 * entries from item.getData(), while types 5 and 6 use the row's own image, link and module id.
 * Nested lists get a new child adapter on every bind. Every click handler builds an Intent from
 * the bound row and starts an activity on the adapter's context.
 */
package com.obvonor.elearnning.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.bean.HomeBean;
import com.obvonor.elearnning.ui.activity.CourseMoreActivity;
import com.obvonor.elearnning.ui.activity.HomeMoreListActivity;
import com.obvonor.elearnning.ui.activity.LiveListActivity;
import com.obvonor.elearnning.ui.activity.WebViewActivity;
import com.obvonor.elearnning.uitls.GlideImageLoader;
import com.obvonor.elearnning.uitls.Preferences;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HomeListAdapter extends BaseMultiItemQuickAdapter<HomeBean.DataBeanX,BaseViewHolder>{


    /**
     * Types 4 and 6 share one banner layout, so both fill the same R.id.banner view with different
     * data.
     */
    public HomeListAdapter(List<HomeBean.DataBeanX> data) {
        super(data);
        addItemType(1, R.layout.home_banner_layout);
        addItemType(4, R.layout.home_banner_layout2);
        addItemType(2, R.layout.home_classify_layout);
        addItemType(3, R.layout.home_course_layout);
        addItemType(5, R.layout.home_layout5);
        addItemType(6, R.layout.home_banner_layout2);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.DataBeanX item) {
        // The view type is the row's item type as registered in the constructor; a type outside 1
        // to 6 matches no case, so nothing in the view is set.
        switch (helper.getItemViewType()) {
            case 1:
                Banner banner = helper.getView(R.id.banner);

                List<String> listImg = new ArrayList<>();
                List<String> listTitle = new ArrayList<>();
                List<String> skipUrlList = new ArrayList<>();
                // Three index-aligned lists are built from the row's entries, so a banner click
                // position indexes the same entry's skip URL. Titles are blank strings so the
                // title list is as long as the image list.
                for(int i=0;i<item.getData().size();i++){
                    listImg.add(item.getData().get(i).getFileUrl());
                    listTitle.add("");
                    skipUrlList.add(item.getData().get(i).getSkipUrl());
                }
                // A single image gets no indicator dots and two or more get circle dots; both
                // branches set a style so a reused view does not keep the previous one.
                if(listImg.size()==1){
                    banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
                }else{
                    banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                }
                banner.setImageLoader(new GlideImageLoader());
                banner.setImages(listImg);
                // All settings are applied before start(), which begins auto-play with a 3000 ms
                // interval.
                banner.setBannerAnimation(Transformer.DepthPage);
                banner.setBannerTitles(listTitle);
                banner.isAutoPlay(true);
                banner.setDelayTime(3000);
                banner.setIndicatorGravity(BannerConfig.CENTER);
                banner.start();
                // The click position is an index into skipUrlList, which the listener captures and
                // which follows the image order.
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        Intent intent = new Intent();
                        // A link containing viewCourse opens the course list with everything after
                        // the first '=' as the id, so 'viewCourse?id=12' gives '12'. Without '='
                        // indexOf is -1, so the whole link is passed. Any other link opens
                        // unchanged in the web view.
                        if(skipUrlList.get(position).contains("viewCourse")){
                            intent.setClass(mContext, CourseMoreActivity.class);
                            String id=skipUrlList.get(position);
                            intent.putExtra("classificationId",id.substring(id.indexOf("=")+1));
                            mContext.startActivity(intent);
                        }else{
                            intent.setClass(mContext, WebViewActivity.class);
                            intent.putExtra("url", skipUrlList.get(position));
                            mContext.startActivity(intent);
                        }
                    }
                });
                break;

            // Builds the same banner and click handling as type 1 from the row's entries, but
            // always shows circle dots, even for one image.
            case 4:
                Banner banner2 = helper.getView(R.id.banner);

                List<String> listImg2 = new ArrayList<>();
                List<String> listTitle2 = new ArrayList<>();
                List<String> skipUrlList2 = new ArrayList<>();

                for(int i=0;i<item.getData().size();i++){
                    listImg2.add(item.getData().get(i).getFileUrl());
                    listTitle2.add("");
                    skipUrlList2.add(item.getData().get(i).getSkipUrl());
                }
                banner2.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                banner2.setImageLoader(new GlideImageLoader());
                banner2.setImages(listImg2);
                banner2.setBannerAnimation(Transformer.DepthPage);
                banner2.setBannerTitles(listTitle2);
                banner2.isAutoPlay(true);
                banner2.setDelayTime(3000);
                banner2.setIndicatorGravity(BannerConfig.CENTER);
                banner2.start();
                banner2.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        Intent intent = new Intent();
                        if(skipUrlList2.get(position).contains("viewCourse")){
                            intent.setClass(mContext, CourseMoreActivity.class);
                            String id=skipUrlList2.get(position);
                            intent.putExtra("classificationId",id.substring(id.indexOf("=")+1));
                            mContext.startActivity(intent);
                        }else{
                            intent.setClass(mContext, WebViewActivity.class);
                            intent.putExtra("url", skipUrlList2.get(position));
                            mContext.startActivity(intent);
                        }
                    }
                });

                break;

            case 2:

                RecyclerView class_rlv = helper.getView(R.id.class_rlv);
                // A new child adapter is made on each bind over the same list the click handler
                // reads, so the clicked position indexes the right category.
                HomeClassAdapter homeClassAdapter = new HomeClassAdapter(R.layout.class_item, item.getData());
                class_rlv.setLayoutManager(new GridLayoutManager(mContext  , 5));
                class_rlv.setAdapter(homeClassAdapter);

                homeClassAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent=new Intent();
                        // The numeric id is turned into a string by concatenation, matching the
                        // string id that banner links pass under the same key.
                        intent.putExtra("classificationId",""+item.getData().get(position).getClassificationId());
                        intent.putExtra("classificationName",item.getData().get(position).getClassificationName());
                        intent.putExtra("colorNumber",item.getData().get(position).getColorNumber());
                        intent.setClass(mContext, CourseMoreActivity.class);
                        mContext.startActivity(intent);
                    }
                });

                break;

            case 3:

                // layoutType must be non-null because equals is called on it. 'four_palace' gives
                // a two-column grid without a more link, and any other value gives a vertical list
                // with one.
                if(item.getLayoutType().equals("four_palace")){
                    HomeListAdapter2 adapter2 = new HomeListAdapter2(R.layout.new_home_course_recent_item, item.getData());
                    // Visibility is set in both branches because a type-3 holder can be reused for
                    // a row that takes the other branch.
                    helper.getView(R.id.more_llt).setVisibility(View.GONE);
                    TextView module_title_name_tv = helper.getView(R.id.module_title_name_tv);
                    module_title_name_tv.setText(item.getTitle());
                    Drawable titleIcon = mContext.getResources().getDrawable(R.mipmap.zuixinkecheng);//获取图片资源
                    module_title_name_tv.setCompoundDrawablesWithIntrinsicBounds(titleIcon, null, null, null);

                    RecyclerView rlv = helper.getView(R.id.rlv);
                    rlv.setLayoutManager(new GridLayoutManager(mContext, 2));
                    rlv.setAdapter(adapter2);
                    adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Intent intent=new Intent();
                            // Item clicks send the course's cfId, image, name and count to the
                            // course list; position indexes item.getData(), the list the child
                            // adapter shows.
                            intent.putExtra("classificationId",""+item.getData().get(position).getCfId());
                            intent.putExtra("courseImg",item.getData().get(position).getIconFileUrl());
                            intent.putExtra("courseName",item.getData().get(position).getClassificationName());
                            intent.putExtra("courseCount",item.getData().get(position).getCourseCount());
                            intent.setClass(mContext, CourseMoreActivity.class);
                            mContext.startActivity(intent);
                        }
                    });
                }else{
                    HomeListAdapter2 adapter2 = new HomeListAdapter2(R.layout.new_home_course_hot_item, item.getData());

                    TextView module_title_name_tv = helper.getView(R.id.module_title_name_tv);
                    module_title_name_tv.setText(item.getTitle());
                    Drawable titleIcon = mContext.getResources().getDrawable(R.mipmap.remenkecheng);//获取图片资源
                    module_title_name_tv.setCompoundDrawablesWithIntrinsicBounds(titleIcon, null, null, null);

                    RecyclerView rlv = helper.getView(R.id.rlv);
                    LinearLayout more_llt = helper.getView(R.id.more_llt);
                    more_llt.setVisibility(View.VISIBLE);
                    // The more link opens the module's full list under a fixed hot-course title,
                    // keyed by the row's appModuleId as a string.
                    more_llt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent=new Intent();
                            intent.setClass(mContext,HomeMoreListActivity.class);
                            intent.putExtra("titleName","热门课程");
                            intent.putExtra("appModuleId",""+item.getAppModuleId());
                            mContext.startActivity(intent);
                        }
                    });
                    rlv.setLayoutManager(new LinearLayoutManager(mContext));
                    rlv.setAdapter(adapter2);
                    // Same click handling as the grid branch, over the same data list.
                    adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Intent intent=new Intent();
                            intent.putExtra("classificationId",""+item.getData().get(position).getCfId());
                            intent.putExtra("courseImg",item.getData().get(position).getIconFileUrl());
                            intent.putExtra("courseName",item.getData().get(position).getClassificationName());
                            intent.putExtra("courseCount",item.getData().get(position).getCourseCount());
                            intent.setClass(mContext, CourseMoreActivity.class);
                            mContext.startActivity(intent);
                        }
                    });
                }

                break;
            case 5:
                ImageView img = helper.getView(R.id.img);

               // Loads the row's image with corners rounded by 10 pixels; tapping it opens the
               // module's full list under a fixed limited-time title.
               Glide.with(mContext)
                        .load(item.getImgFiles())
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(10))) .into(img);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i=new Intent();
                        i.setClass(mContext,HomeMoreListActivity.class);
                        i.putExtra("titleName","限时活动");
                        i.putExtra("appModuleId",""+item.getAppModuleId());
                        mContext.startActivity(i);
                    }
                });
                break;
            case 6:
                // Type 6 wraps the row's single image in a banner, so the click handler ignores
                // the position and reads the row itself.
                Banner live = helper.getView(R.id.banner);
                List<String> list= new ArrayList<>();
                List<String> titleList= new ArrayList<>();
                list.add(item.getImgFiles());
                titleList.add("");

                live.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                live.setImageLoader(new GlideImageLoader());
                live.setImages(list);
                live.setBannerAnimation(Transformer.DepthPage);
                live.setBannerTitles(titleList);
                live.isAutoPlay(true);
                live.setDelayTime(3000);
                live.setIndicatorGravity(BannerConfig.CENTER);
                live.start();
                live.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        Intent i=new Intent();
                        // jumpType must be non-null. 'app' opens the live list, and any other
                        // value opens clickUrl in the web view.
                        if(item.getJumpType().equals("app")){
                            i.setClass(mContext, LiveListActivity.class);
                        }else{
                            String url = item.getClickUrl();
                            // The token is appended with '&' if the link already has a query, else
                            // with '?': 'page' becomes 'page?token=T' and 'page?a=1' becomes
                            // 'page?a=1&token=T'. It is read when the user clicks, not when the
                            // row is bound.
                            if(url.contains("?")){
                                url+="&token="+ Preferences.getToken();
                            }else{
                                url+="?token="+ Preferences.getToken();
                            }
                            i.putExtra("url", url);
                            i.setClass(mContext, WebViewActivity.class);
                        }
                        mContext.startActivity(i);
                    }
                });

                break;
        }

    }
}
