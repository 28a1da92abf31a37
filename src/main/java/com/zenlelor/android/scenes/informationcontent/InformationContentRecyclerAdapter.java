/*
 * Binds each CMS item to a collapsible row. Each row shows the item's "Header" parameter as its
 * title and its "ButtonHtml" parameter as an HTML body with clickable links. expandedPositions
 * records which positions are open, and each bind sets the row's visibility, background and title
 * weight from it. A title tap flips that entry and then calls the screen's listener, which toggles
 * the same views directly. For My Fit, the row with one fixed title is opened once during binding.
 */
package com.zenlelor.android.scenes.informationcontent;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApTextView;
import com.zenlelor.android.data.model.homepage.HomePageItem;
import com.zenlelor.android.data.model.request.KVObject;
import com.zenlelor.android.interfaces.TextClickListener;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class InformationContentRecyclerAdapter extends RecyclerView.Adapter<InformationContentRecyclerAdapter.ViewHolder> {

    private Context context;
    private List<HomePageItem> menuModels;
    private TextClickListener textClickListener;
    private boolean isFromMyFit = false;
    /**
     * Set once and never reset, so the automatic opening happens at most once for each adapter.
     */
    private boolean isPolicyAutoOpened = false;
    // Item positions whose row is expanded, so a recycled holder shows its own item's state.
    private final Set<Integer> expandedPositions = new HashSet<>();

    public InformationContentRecyclerAdapter(Context context, List<HomePageItem> menuModels, boolean isFromMyFit, TextClickListener textClickListener) {
        this.context = context;
        this.menuModels = menuModels;
        this.textClickListener = textClickListener;
        this.isFromMyFit = isFromMyFit;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_customer_service, parent, false);
        return new ViewHolder(root, textClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HomePageItem model = menuModels.get(position);
        String title = "", description = "";
        // Items with no parameters bind with an empty title and an empty body.
        if (model.getParams() != null) {
            for (KVObject object : model.getParams()) {
                // Keys are matched ignoring case, and a later duplicate overwrites an earlier one.
                if (object.getK().equalsIgnoreCase("Header")) title = (String) object.getV();
                if (object.getK().equalsIgnoreCase("ButtonHtml")) description = (String) object.getV();
            }
        }

        // Both "/n" and a literal backslash-n become line breaks; for example, "a/nb" becomes "a"
        // and "b" on separate lines.
        description = description.replace("/n", "\n");
        description = description.replace("\\n", "\n");
        Spanned titleText = Html.fromHtml(title);
        Spanned displayText = Html.fromHtml(description);
        holder.atvTitle.setText(titleText);
        holder.atvContent.setText(displayText);
        // Needed so links inside the parsed HTML respond to taps.
        holder.atvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // The row is shown expanded or collapsed as the screen's toggle does, for this item alone.
        boolean isExpanded = expandedPositions.contains(position);
        holder.llContent.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        holder.llBaseContainer.setBackgroundColor(context.getResources().getColor(isExpanded ? R.color.concrete : R.color.white));
        // Typeface.create keeps the current font family and changes only the style.
        holder.atvTitle.setTypeface(Typeface.create(holder.atvTitle.getTypeface(), isExpanded ? Typeface.BOLD : Typeface.NORMAL));
        holder.llTitleContainer.setOnClickListener(v -> {
            // The set is updated before the listener flips the views, so the stored state and the
            // visible row agree after each tap.
            if (expandedPositions.contains(position)) expandedPositions.remove(position); else expandedPositions.add(position);
            textClickListener.onItemClicked(holder.llBaseContainer, position);
        });

        // For My Fit, the row with exactly this title is toggled during binding, so it opens
        // without a tap. This happens only on the first bind of that row.
        if (isFromMyFit && !isPolicyAutoOpened && "Gizlilik Politikas\u0131".equals(title)) {
            isPolicyAutoOpened = true;
            // Recording the position keeps the row open when it is bound again later.
            expandedPositions.add(position);
            textClickListener.onItemClicked(holder.llBaseContainer, position);
        }
    }

    @Override
    public int getItemCount() {
        return menuModels.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ApTextView atvTitle;
        ApTextView atvContent;
        LinearLayout llContent;
        LinearLayout llBaseContainer;
        LinearLayout llTitleContainer;

        /**
         * Looks up the five row views once per holder; llBaseContainer is the view passed to the
         * tap listener.
         */
        public ViewHolder(View itemView, TextClickListener textClickListener) {
            super(itemView);
            this.atvTitle = itemView.findViewById(R.id.atvTitle);
            this.atvContent = itemView.findViewById(R.id.atvContent);
            this.llContent = itemView.findViewById(R.id.llContent);
            this.llBaseContainer = itemView.findViewById(R.id.llBaseContainerPolicy);
            this.llTitleContainer = itemView.findViewById(R.id.llContainerTitle);
        }
    }
}
