/*
 * Builds each story cell in code as a 72 dp square ImageView, with no layout file. Binding loads
 * the first banner's full image URL and scans the item's params for the link map and the title,
 * which the click lambda captures. A story without a Links map still shows its picture, but taps
 * on it do nothing.
 */
package com.zenlelor.android.scenes.home;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.internal.LinkedTreeMap;
import com.zenlelor.android.data.model.homepage.HomePageItem;
import com.zenlelor.android.data.model.request.KVObject;
import com.zenlelor.android.helper.ImageLoaderHelper;
import com.zenlelor.android.interfaces.StoryClickListener;
import com.zenlelor.android.utils.Utils;

import java.util.List;

/**
 * The home page's story row: one picture per story item. A tap hands the item's link ("Links"
 * parameter), its title ("Title") and its 1-based place to the {@link StoryClickListener}.
 */
public class StoryBannerAdapter extends RecyclerView.Adapter<StoryBannerAdapter.ViewHolder> {

    private final Context context;
    private final List<HomePageItem> items;
    private final StoryClickListener listener;

    public StoryBannerAdapter(Context context, List<HomePageItem> items, StoryClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        // dpToPx turns the 72 dp side into pixels for this device's density.
        int size = Utils.dpToPx(context, 72);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new ViewHolder(imageView);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HomePageItem item = items.get(position);
        if (item.getBannerList() != null && !item.getBannerList().isEmpty()) {
            // Only the first banner's image is used.
            ImageLoaderHelper.getInstance().loadImageToView(context, item.getBannerList().get(0).getGetFullImageUrl(), holder.ivStory);
        }
        LinkedTreeMap<Object, Object> link = null;
        String title = null;
        if (item.getParams() != null) {
            for (KVObject param : item.getParams()) {
                // Links counts only when Gson parsed its value as a JSON object (a LinkedTreeMap).
                // A Links key with any other value type falls through to the Title test, fails it,
                // and is skipped. A later matching param overwrites an earlier one.
                if (param.getK().equalsIgnoreCase("Links") && param.getV() instanceof LinkedTreeMap) {
                    link = (LinkedTreeMap<Object, Object>) param.getV();
                } else if (param.getK().equalsIgnoreCase("Title")) {
                    // String.valueOf turns a non-string value into its text and a null value into
                    // "null".
                    title = String.valueOf(param.getV());
                }
            }
        }
        // These are copied into final locals because the lambda can capture only effectively final
        // variables, and link and title are reassigned in the loop.
        final LinkedTreeMap<Object, Object> storyLink = link;
        final String storyTitle = title;
        holder.ivStory.setOnClickListener(v -> {
            if (storyLink != null) {
                // The position is read at tap time and shifted by one, so the first story reports
                // 1. A cell that is being removed reports 0 (NO_POSITION, -1, plus 1).
                listener.onStoryClicked(storyLink, storyTitle, holder.getBindingAdapterPosition() + 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivStory;

        ViewHolder(@NonNull ImageView itemView) {
            super(itemView);
            ivStory = itemView;
        }
    }
}
