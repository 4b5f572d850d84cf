/*
 * Builds its whole interface in code: a back label, then, inside a scroll view, a four-column
 * RecyclerView grid of added channels and one wrapping row of tags for each category of channels
 * not yet added. The view keeps its own lists, added and groups, so initChannels must run before
 * anything is shown. Adding a channel moves it from its group to the end of added. Removing one,
 * by its × or by a swipe, returns it to the group of the same category, and is refused while only
 * one channel remains. Each change updates the grid with a precise notify call, rebuilds every
 * group view, then tells the listeners.
 */
package com.bradador.eduol.widget.channeltagview.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bradador.eduol.R;
import com.bradador.eduol.widget.channeltagview.bean.ChannelItem;
import com.bradador.eduol.widget.channeltagview.bean.GroupItem;
import com.bradador.eduol.widget.channeltagview.listener.OnChannelItemClicklistener;
import com.bradador.eduol.widget.channeltagview.listener.OnPopItemClickListener;
import com.bradador.eduol.widget.channeltagview.listener.UserActionListener;
import com.bradador.eduol.widget.group.WordWrapViewGroup;

import java.util.ArrayList;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

/**
 * Chooses channels (courses): the added ones in a grid, where the × of a tag removes it, a long
 * press drags it to another place and a sideways swipe removes it; under them the channels not
 * yet added, by category, where a tap adds one. The last added channel can't be removed. Each tag's
 * title is a BGABadgeTextView with id item_tv.
 */
public class ChannelTagView extends LinearLayout {
    /**
     * Holds the channels in the grid's order. The adapter reads this list by position, so every
     * change to it must be followed by the matching notify call.
     */
    private final ArrayList<ChannelItem> added = new ArrayList<>();
    /**
     * Holds copies of the given groups, so adds and removals here don't change the caller's
     * GroupItem lists; the ChannelItem objects themselves are shared.
     */
    private final ArrayList<GroupItem> groups = new ArrayList<>();
    private final RecyclerView addedGrid;
    private final LinearLayout groupsLayout;
    private final float dp;
    private boolean showBadges;
    private boolean pathAnim = true;
    /**
     * Grid position of the tag to fade in on its next bind, or -1 for none. addChannel sets it and
     * the bind clears it.
     */
    private int fadeIn = -1;
    private RedDotRemainderListener redDotListener;
    private OnChannelItemClicklistener clickListener;
    private UserActionListener userActionListener;
    private OnPopItemClickListener popListener;

    public ChannelTagView(Context context) {
        this(context, null);
    }

    public ChannelTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        dp = getResources().getDisplayMetrics().density;
        TextView back = new TextView(context);
        back.setText("〈 返回");
        back.setPadding((int) (12 * dp), (int) (12 * dp), (int) (12 * dp), (int) (12 * dp));
        back.setOnClickListener(v -> {
            if (popListener != null) {
                popListener.BackFinish();
            }
        });
        addView(back);
        ScrollView scroll = new ScrollView(context);
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(VERTICAL);
        scroll.addView(body);
        // Height 0 with weight 1 gives the scroll view all the height left below the back label.
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        body.addView(title("已选择"));
        addedGrid = new RecyclerView(context);
        addedGrid.setLayoutManager(new GridLayoutManager(context, 4));
        // With nested scrolling off, the grid inside the ScrollView scrolls along with the page
        // instead of taking scroll gestures for itself.
        addedGrid.setNestedScrollingEnabled(false);
        addedGrid.setAdapter(new AddedAdapter());
        new ItemTouchHelper(new DragAndSwipe()).attachToRecyclerView(addedGrid);
        body.addView(addedGrid);
        groupsLayout = new LinearLayout(context);
        groupsLayout.setOrientation(VERTICAL);
        body.addView(groupsLayout);
    }

    /**
     * @param addedChannels   the channels already added (the view keeps its own copy)
     * @param unAddedChannels the channels not yet added, by category
     * @param showBadges      whether the red-dot listener is asked about badges
     */
    public void initChannels(ArrayList<ChannelItem> addedChannels, ArrayList<GroupItem> unAddedChannels,
                             boolean showBadges, RedDotRemainderListener listener) {
        // The caller's lists are copied into the view's own, so later changes on either side don't
        // affect the other.
        added.clear();
        added.addAll(addedChannels);
        groups.clear();
        for (GroupItem group : unAddedChannels) {
            GroupItem copy = new GroupItem();
            copy.category = group.category;
            copy.channelItems.addAll(group.channelItems);
            groups.add(copy);
        }
        this.showBadges = showBadges;
        redDotListener = listener;
        // A full refresh is used because the whole list may have changed.
        addedGrid.getAdapter().notifyDataSetChanged();
        showGroups();
    }

    /** Whether a newly added tag fades in. */
    public void showPahtAnim(boolean show) {
        pathAnim = show;
    }

    public void setOnChannelItemClicklistener(OnChannelItemClicklistener listener) {
        clickListener = listener;
    }

    public void setUserActionListener(UserActionListener listener) {
        userActionListener = listener;
    }

    public void setBackFinishListener(OnPopItemClickListener listener) {
        popListener = listener;
    }

    private TextView title(String text) {
        TextView title = new TextView(getContext());
        title.setText(text);
        title.setTextColor(Color.DKGRAY);
        title.setPadding((int) (12 * dp), (int) (12 * dp), 0, (int) (6 * dp));
        return title;
    }

    /** A tag: its title (id item_tv) and, for an added one, a × in its corner. */
    private FrameLayout tag(String text, boolean withRemove) {
        FrameLayout tag = new FrameLayout(getContext());
        int pad = (int) (4 * dp);
        tag.setPadding(pad, pad, pad, pad);
        BGABadgeTextView title = new BGABadgeTextView(getContext());
        title.setId(R.id.item_tv);
        title.setText(text);
        title.setGravity(Gravity.CENTER);
        title.setSingleLine(true);
        title.setPadding(pad * 2, pad * 2, pad * 2, pad * 2);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(4 * dp);
        background.setColor(withRemove ? 0xFFE8EEFF : 0xFFF2F2F2);
        title.setBackground(background);
        tag.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (withRemove) {
            TextView remove = new TextView(getContext());
            remove.setText("×");
            remove.setTextColor(Color.GRAY);
            tag.addView(remove, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        return tag;
    }

    private void showGroups() {
        groupsLayout.removeAllViews();
        // The position count runs across all groups, so the indexes given to the badge listener
        // and the add callback are flat over every not-yet-added tag: with groups of 3 and 2 tags,
        // the second group's tags get 3 and 4.
        int position = 0;
        for (GroupItem group : groups) {
            groupsLayout.addView(title(group.category));
            WordWrapViewGroup flow = new WordWrapViewGroup(getContext());
            flow.setPadding((int) (8 * dp), 0, (int) (8 * dp), 0);
            for (final ChannelItem item : group.channelItems) {
                final int index = position++;
                final FrameLayout tag = tag(item.title, false);
                BGABadgeTextView title = tag.findViewById(R.id.item_tv);
                // The badge listener is asked only when badges are on and a listener is set, and
                // the handle method runs only if it answers true.
                if (showBadges && redDotListener != null && redDotListener.showUnAddedChannelBadge(title, index)) {
                    redDotListener.handleUnAddedChannelReddot(title, index);
                }
                // The captured index is correct only while these views exist; it stays valid
                // because every change rebuilds the groups.
                tag.setOnClickListener(v -> addChannel(tag, item, index));
                flow.addView(tag);
            }
            groupsLayout.addView(flow);
        }
    }

    private void addChannel(View tag, ChannelItem item, int position) {
        for (GroupItem group : groups) {
            // Removal uses equals, which ChannelItem doesn't override, so the same object is
            // removed. A group left empty remains, with its title and no tags.
            group.channelItems.remove(item);
        }
        added.add(item);
        // The new last position is remembered for the fade in the bind, but only when pathAnim is
        // on.
        fadeIn = pathAnim ? added.size() - 1 : -1;
        addedGrid.getAdapter().notifyItemInserted(added.size() - 1);
        showGroups();
        if (clickListener != null) {
            // position is the tag's flat index from before it was taken out.
            clickListener.onUnAddedChannelItemClick(tag, position);
        }
    }

    /** Takes an added channel back into its category; false (with the toast callback) for the last one. */
    private boolean removeChannel(int position) {
        // With one channel added, or none, nothing is removed and only the toast callback runs.
        if (added.size() <= 1) {
            if (popListener != null) {
                popListener.LastItemToast();
            }
            return false;
        }
        ChannelItem item = added.remove(position);
        GroupItem home = null;
        // The loop doesn't stop at a match, so if several groups share a category the last one
        // wins. A null category never matches, so each removal of such a channel creates a new
        // group.
        for (GroupItem group : groups) {
            if (group.category != null && group.category.equals(item.category)) {
                home = group;
            }
        }
        if (home == null) {
            home = new GroupItem();
            home.category = item.category;
            groups.add(home);
        }
        // The returned channel goes to the end of its group's tags.
        home.channelItems.add(item);
        addedGrid.getAdapter().notifyItemRemoved(position);
        showGroups();
        return true;
    }

    /**
     * Flattens the groups in display order, matching the flat indexes used by showGroups.
     */
    private ArrayList<ChannelItem> unAdded() {
        ArrayList<ChannelItem> all = new ArrayList<>();
        for (GroupItem group : groups) {
            all.addAll(group.channelItems);
        }
        return all;
    }

    private class AddedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Holders are created empty and filled in onBindViewHolder; passing true makes child 1
            // the ×.
            FrameLayout tag = tag("", true);
            tag.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(tag) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            final FrameLayout tag = (FrameLayout) holder.itemView;
            BGABadgeTextView title = tag.findViewById(R.id.item_tv);
            title.setText(added.get(position).title);
            if (showBadges && redDotListener != null && redDotListener.showAddedChannelBadge(title, position)) {
                redDotListener.handleAddedChannelReddot(title, position);
            }
            title.setOnClickListener(v -> {
                if (clickListener != null) {
                    // The position is read at tap time, because the bound position goes stale
                    // after moves, inserts and removals.
                    clickListener.onAddedChannelItemClick(tag, holder.getAdapterPosition());
                }
            });
            // Child 0 is the title and child 1 is the × added by tag(…, true).
            tag.getChildAt(1).setOnClickListener(v -> {
                int at = holder.getAdapterPosition();
                // The × callback runs only when the removal happened, and at is the position from
                // before the removal.
                if (removeChannel(at) && clickListener != null) {
                    clickListener.onItemDrawableClickListener(tag, at);
                }
            });
            // A recycled holder may still be partly faded, so full opacity is set before any new
            // fade.
            tag.setAlpha(1f);
            // Clearing fadeIn at the first bind makes the fade run only once.
            if (position == fadeIn) {
                fadeIn = -1;
                tag.setAlpha(0f);
                tag.animate().alpha(1f).setDuration(300).start();
            }
        }

        @Override
        public int getItemCount() {
            return added.size();
        }
    }

    private class DragAndSwipe extends ItemTouchHelper.SimpleCallback {

        DragAndSwipe() {
            // Drag works in all four directions, as the list is a grid; a swipe to the start or
            // end removes the tag.
            super(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT,
                    ItemTouchHelper.START | ItemTouchHelper.END);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder from,
                              @NonNull RecyclerView.ViewHolder to) {
            int a = from.getAdapterPosition();
            int b = to.getAdapterPosition();
            // Removing and then inserting at b moves one channel: [A, B, C] with a = 0 and b = 2
            // becomes [B, C, A].
            added.add(b, added.remove(a));
            recyclerView.getAdapter().notifyItemMoved(a, b);
            if (userActionListener != null) {
                userActionListener.onMoved(a, b, new ArrayList<>(added));
            }
            // Returning true accepts each step, so ItemTouchHelper calls onMove again for each
            // further cell crossed during a drag.
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder holder, int direction) {
            int position = holder.getAdapterPosition();
            if (removeChannel(position)) {
                if (userActionListener != null) {
                    // The listener gets copies of added and of the flattened not-yet-added
                    // channels, with position as it was before the removal.
                    userActionListener.onSwiped(position, holder.itemView, new ArrayList<>(added), unAdded());
                }
            } else {
                // When the removal is refused, rebinding the swiped tag brings it back into view
                // instead of leaving it swiped out.
                addedGrid.getAdapter().notifyItemChanged(position);
            }
        }
    }

    /** Red dots (badges) on the tags: whether each shows one, and how it is set up. */
    public interface RedDotRemainderListener {

        void handleUnAddedChannelReddot(BGABadgeTextView itemView, int position);

        void handleAddedChannelReddot(BGABadgeTextView itemView, int position);

        void OnDragDismiss(BGABadgeTextView itemView, int position);

        /**
         * Asked by showGroups for each not-yet-added tag with its flat index; true leads to
         * handleUnAddedChannelReddot for that same tag.
         */
        boolean showUnAddedChannelBadge(BGABadgeTextView itemView, int position);

        /**
         * Asked on each bind of a grid tag with its grid position; true leads to
         * handleAddedChannelReddot.
         */
        boolean showAddedChannelBadge(BGABadgeTextView itemView, int position);
    }
}
