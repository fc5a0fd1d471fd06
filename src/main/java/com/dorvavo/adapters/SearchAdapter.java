/*
 * Binds the provider list held by the SearchManager singleton to a RecyclerView, reading that list
 * afresh on every call instead of keeping a copy. The view mode picks the view type, and the view
 * type picks the grid or list layout. A click hands the bound Search to the listener. For drag and
 * drop, any item may start and drop anywhere, and each move between two different positions is
 * applied to the shared list and then saved through SearchManager.
 */
package com.dorvavo.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvavo.enums.ViewMode;
import com.dorvavo.model.Search;
import com.dorvavo.projecttemplate.SearchManager;
import com.dorvavo.voicesearch.R;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;

import java.util.List;

/**
 * Shows SearchManager's providers, as a grid cell or a list row by view mode; a drag reorders
 * them and saves the new order.
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder>
        implements DraggableItemAdapter<SearchAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(Search search);
    }

    public ViewMode mViewMode = ViewMode.GRID_VIEW;
    /**
     * Null until set; clicks are then ignored.
     */
    private OnItemClickListener mListener;

    public SearchAdapter() {
        // The drag manager needs stable ids.
        setHasStableIds(true);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setViewMode(ViewMode viewMode) {
        mViewMode = viewMode;
    }

    /**
     * The list is shared, so a move made here changes the order for every other reader of
     * SearchManager.
     */
    private List<Search> getItems() {
        return SearchManager.getInstance().mSearchList;
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    @Override
    public long getItemId(int position) {
        // Provider ids stay with their item when it moves, which lets the drag manager follow the
        // dragged item as positions change.
        return getItems().get(position).getId();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type at once: GRID_VIEW is 0 and LIST_VIEW is 1, so a mode
        // change only shows in holders created or bound after it.
        return mViewMode.ordinal();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than LIST_VIEW's ordinal falls back to the grid layout.
        int layout = viewType == ViewMode.LIST_VIEW.ordinal() ? R.layout.item_search_list : R.layout.item_search_grid;
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Search search = getItems().get(position);
        holder.ivIcon.setImageResource(search.getIcon());
        holder.tvName.setText(search.getName());
        // A new click listener is set on each bind, so after a move the holder clicks the item now
        // at its position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(search);
                }
            }
        });
    }

    @Override
    public boolean onCheckCanStartDrag(ViewHolder holder, int position, int x, int y) {
        // Any item can be dragged, from any touch point.
        return true;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(ViewHolder holder, int position) {
        // No range is given, so an item can move to any position.
        return null;
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // With equal positions nothing moves and nothing is saved. For [A, B, C] moved from 0 to
        // 2, remove(0) leaves [B, C] and add(2, A) gives [B, C, A].
        if (fromPosition != toPosition) {
            getItems().add(toPosition, getItems().remove(fromPosition));
            SearchManager.getInstance().saveList();
        }
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }

    @Override
    public void onItemDragStarted(int position) {
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
    }

    /**
     * Both layouts need views with the ids ivIcon and tvName, since the same holder serves grid
     * and list.
     */
    public static class ViewHolder extends AbstractDraggableItemViewHolder {
        final ImageView ivIcon;
        final TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.ivIcon);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }
}
