/*
 * Holds the views of one news row. They are looked up once, when the holder is built, and filled
 * from a NewsVo each time the adapter binds the row. The bound item is kept for getVo.
 */
package com.ixrelio.game.news.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrelio.game.news.R;
import com.ixrelio.game.news.model.NewsVo;

public class NewsViewHolder extends RecyclerView.ViewHolder {

    //主图
    private ImageView mainIv;
    //标题
    private TextView titleTv;
    //标签
    private TextView tagTv;
    //浏览量
    private TextView viewCountTv;
    //发布时间
    private TextView createTimeTv;

    /**
     * The item from the last setVo call, or null before the first bind.
     */
    private NewsVo vo;

    public NewsViewHolder(@NonNull View itemView) {
        super(itemView);
        // If an id is missing from the row layout, its field stays null and setVo fails when it
        // reaches that view.
        mainIv = itemView.findViewById(R.id.iv_main);
        titleTv = itemView.findViewById(R.id.tv_title);
        tagTv = itemView.findViewById(R.id.tv_tag);
        viewCountTv = itemView.findViewById(R.id.tv_view_count);
        createTimeTv = itemView.findViewById(R.id.tv_create_time);
    }

    public NewsVo getVo() {
        return vo;
    }

    /**
     * The image id is used as a drawable resource, and the view count is joined with the label
     * text, so 42 shows as "42 浏览".
     */
    public void setVo(NewsVo vo) {
        this.vo = vo;
        //设置主图
        mainIv.setImageResource(vo.getImageId());
        //设置标题
        titleTv.setText(vo.getTitle());
        //设置标签
        tagTv.setText(vo.getTag());
        //设置浏览量
        viewCountTv.setText(vo.getViewCount()+" 浏览");

        //设置创建时间
        createTimeTv.setText(vo.getCreateTimeSt());

    }


}
