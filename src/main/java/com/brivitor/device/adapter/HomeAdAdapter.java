/*
 * Fills a list with home advertisements and notices, showing at most maxItems of them. Each row is
 * either a notice bar with text or an ad bar with an image, a title and a description.
 * onBindViewHolder picks the bar from isNotice, then sets the row's width and right margins so
 * that the spacing is shared between neighbours. loadAdImage fetches the picture through Fresco
 * and animates GIFs. Row taps go from MyViewHolder to the ItemClickListener with the row's layout
 * position.
 */
package com.brivitor.device.adapter;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.brivitor.basic.bean.AdvertisementImage;
import com.brivitor.device.R;
import com.brivitor.libcommon.commonutil.Rlog;

import java.util.List;

public class HomeAdAdapter extends RecyclerView.Adapter {
    private List<AdvertisementImage> ads;
    private LayoutInflater inflater;
    private int itemWidth;
    /**
     * Upper bound on the rows shown; getItemCount caps the list at this value.
     */
    private int maxItems;
    /**
     * The last shown item gets all of this as trailing space, and every other item gets half.
     */
    private int itemSpacing;
    private int imageWidth;
    private int imageHeight;
    private ItemClickListener listener;

    public HomeAdAdapter(Context context, List<AdvertisementImage> ads, int itemWidth, int maxItems, int itemSpacing,
                         int imageWidth, int imageHeight, ItemClickListener listener) {
        this.ads = ads;
        this.inflater = LayoutInflater.from(context);
        this.itemWidth = itemWidth;
        this.maxItems = maxItems;
        this.itemSpacing = itemSpacing;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.listener = listener;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //加载Item的布局
        View view = inflater.inflate(R.layout.device_item_ad_list, parent, false);
        //创建一个ViewHolder
        MyViewHolder holder = new MyViewHolder(view, listener);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder absHolder, int position) {
        // Both branches set both bars because a row recycled from a notice may be bound to an ad,
        // and the other way round.
        if (ads.get(position).isNotice()){
            MyViewHolder holder1 = (MyViewHolder) absHolder;
            holder1.noticeBar.setVisibility(View.VISIBLE);
            holder1.adBar.setVisibility(View.GONE);
            holder1.noticeDesc.setText(ads.get(position).getRemark());
        } else {
            MyViewHolder holder = (MyViewHolder) absHolder;
            holder.noticeBar.setVisibility(View.GONE);
            holder.adBar.setVisibility(View.VISIBLE);
            Rlog.d("HomeAdAdapter", "name："+ads.get(position).getAdTitle()+"   position:"+position+ "  ad url :"+ads.get(position).getOnePictureUrl());
            // The image is requested at imageWidth by imageHeight.
            loadAdImage(holder.adImage, ads.get(position).getOnePictureUrl(), imageWidth, imageHeight);
            holder.adTitle.setText(ads.get(position).getAdTitle());
            holder.adDesc.setText(ads.get(position).getAdRemark());
        }

        // Width and margins are set again on every bind, for the same recycling reason. For
        // example, with itemWidth 300 and itemSpacing 20, a middle item is 310 wide with a right
        // margin of 10, and the final one is 320 wide with 20.
        RecyclerView.LayoutParams containerLayoutParams = (RecyclerView.LayoutParams) absHolder.itemView.getLayoutParams();
        MyViewHolder holder = (MyViewHolder) absHolder;
        LinearLayout.LayoutParams itemTextLayoutParams = (LinearLayout.LayoutParams) holder.textContainer.getLayoutParams();
        RelativeLayout.LayoutParams itemNoticeLayoutParams = (RelativeLayout.LayoutParams) holder.noticeBar.getLayoutParams();

        //当为最后一项，或是限制模式选择前N中个Item时特殊处理
        if (position == ads.size() - 1 || position == maxItems - 1) {
            //设置item的宽度
            containerLayoutParams.width = itemWidth + itemSpacing;
            itemTextLayoutParams.rightMargin = itemSpacing;
            itemNoticeLayoutParams.rightMargin = itemSpacing;
        } else {
            //设置item的宽度
            containerLayoutParams.width = itemWidth + itemSpacing / 2;
            // Integer division: an itemSpacing of 15 gives 7 here.
            itemTextLayoutParams.rightMargin = itemSpacing / 2;
            itemNoticeLayoutParams.rightMargin = itemSpacing / 2;
        }
        // Setting the params back requests a new layout with the changed width and margins.
        holder.itemView.setLayoutParams(containerLayoutParams);
        holder.textContainer.setLayoutParams(itemTextLayoutParams);
        holder.noticeBar.setLayoutParams(itemNoticeLayoutParams);
    }

    @Override
    public int getItemCount() {
        // The count is min(size, maxItems). With 7 ads and maxItems 5, only positions 0 to 4 are
        // bound, so position 4 takes the last-item spacing.
        if (ads.size()>maxItems){
            return  maxItems;
        }
        return ads.size();
    }

    public static void loadAdImage(SimpleDraweeView imageView, String url, int tempWidth, int tempHeight) {
        if (imageView == null) return;
        // A null or empty url shows the bundled default drawable through a res URI whose path is
        // the resource id.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageURI(new Uri.Builder().scheme("res")
                    .path(String.valueOf(R.drawable.device_default_ad_img)).build());
            return;
        }

        // ResizeOptions lets Fresco decode a bitmap close to the given size instead of the full
        // image.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(new ResizeOptions(tempWidth, tempHeight))
                .build();

        // 根据url判断是否是gif加载
        if (url.endsWith(".gif")) {
            //加载GIF
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setAutoPlayAnimations(true)
                    .setOldController(imageView.getController())
                    .build();
            // Passing the old controller to the builder lets Fresco reuse it for this recycled
            // view. The GIF choice rests only on a ".gif" suffix with exact case.
            imageView.setController(controller);
            // This extra start acts only if an animatable is already present at this point;
            // otherwise auto-play starts the animation once the image loads.
            Animatable draw = imageView.getController().getAnimatable();
            if (draw != null && !draw.isRunning()) {
                draw.start();
            }
        } else {
            //加载Image
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setOldController(imageView.getController())
                    .setControllerListener(new BaseControllerListener<>())
                    .build();

            imageView.setController(controller);
        }
    }

    /**
     * Holds both bars of one row and forwards taps on the whole row to the listener.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected SimpleDraweeView adImage;
        protected LinearLayout textContainer;
        protected TextView adTitle;
        protected TextView adDesc;
        protected TextView noticeDesc;
        protected RelativeLayout noticeBar;
        protected LinearLayout adBar;
        protected ItemClickListener clickListener;

        public MyViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            this.clickListener = listener;
            noticeBar = itemView.findViewById(R.id.rl_bar_notice);
            adBar = itemView.findViewById(R.id.ll_bar_ad);
            adImage = (SimpleDraweeView) itemView.findViewById(R.id.adv_image);
            textContainer = (LinearLayout) itemView.findViewById(R.id.llText);
            adTitle = (TextView) itemView.findViewById(R.id.tv_ad_title);
            adDesc = (TextView) itemView.findViewById(R.id.tv_ad_desc);
            noticeDesc = itemView.findViewById(R.id.tv_notice_desc);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // getLayoutPosition gives the position as currently laid out, which can differ
                // from the adapter position while updates are pending.
                clickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    public interface ItemClickListener {
        void onItemClick(View v, int pos);
    }
}
