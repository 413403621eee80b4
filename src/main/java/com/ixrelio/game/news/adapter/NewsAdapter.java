/*
 * Shows a list of NewsVo items in a RecyclerView. Each row is built from the news item layout and
 * filled by NewsViewHolder.setVo. Tapping a row opens WebViewActivity with that item's url.
 */
package com.ixrelio.game.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrelio.game.news.R;
import com.ixrelio.game.news.WebViewActivity;
import com.ixrelio.game.news.model.NewsVo;
import com.ixrelio.game.news.viewHolder.NewsViewHolder;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsViewHolder> {

    private List<NewsVo> list;
    /**
     * Set from the parent on every onCreateViewHolder call. Click handlers use it to start the
     * activity, so it must be set before any click can happen.
     */
    private Context parentCtx;

    public NewsAdapter(List<NewsVo> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        parentCtx = parent.getContext();
        // Passing false leaves the view unattached, because RecyclerView attaches rows itself.
        View currentItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyler_news_item, parent, false);

        return new NewsViewHolder(currentItemView);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsViewHolder holder, int position) {

        NewsVo vo = list.get(position);

        holder.setVo(vo);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(parentCtx, WebViewActivity.class);
                // WebViewActivity has to read the extra under this same "url" key.
                intent.putExtra("url", list.get(position).getUrl());

                parentCtx.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Changes to the list show up only after the adapter is notified of them.
        return list.size();
    }
}
