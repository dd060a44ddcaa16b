/*
 * Shows apps in an expandable list of up to two checkable groups, where one group's items start
 * checked and the other's start unchecked, and keeps a boost button's label and enabled state in
 * step with how many items are checked. setData builds the groups, expands them and refreshes the
 * button. The adapter draws groups and rows from the shared groups list and tags each row so click
 * handlers can find its item. The checked state lives on the AppItem objects themselves, so a tap
 * flips those flags and getSelectApp later gathers every checked item. initViews runs in the
 * constructor, so listView, adapter and boostButton exist before any public method is called.
 */
package com.rennoren.cleaner.security.booster.boost.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennoren.cleaner.security.booster.boost.RennoRenApplication;
import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.config.AppItem;
import com.rennoren.cleaner.security.booster.boost.util.FontHelper;
import com.rennoren.cleaner.security.booster.boost.tools.PackageUtils;

import java.util.ArrayList;
import java.util.List;

public class BoostAssisListView extends FrameLayout {

    /**
     * Ordered groups behind the adapter. Every group position the list reports is an index into
     * this list, which setData rebuilds.
     */
    private final List<ExpandableGroup> groups = new ArrayList<>();
    private ExpandableListView listView;
    private BoostAssisListView.ExpandableAdapter adapter;
    private Button boostButton;

    public BoostAssisListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Inflates without a parent and attaches with match-parent params (-1 is MATCH_PARENT), so
        // the inflated layout fills this frame.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.assis_list_layout,
                null),
                new LayoutParams(-1, -1));

        boostButton = findViewById(R.id.boost_button);
        listView = findViewById(R.id.listview);
        adapter = new BoostAssisListView.ExpandableAdapter();
        // The adapter reads groups directly, so the list stays empty until setData fills groups
        // and updateButton calls notifyDataSetChanged.
        listView.setAdapter(adapter);
    }

    /**
     * Handles a tap on a group's checkbox, whose tag is the group position set in getGroupView.
     * Unchecking clears every item in the group. Checking sets them all and expands the group so
     * the newly checked rows can be seen. updateButton then redraws and recounts.
     */
    private void toggleGroup(View view) {
        int groupPosition = (int) view.getTag();
        ExpandableGroup expandableGroup = (ExpandableGroup) adapter.getGroup(groupPosition);
        if (expandableGroup.allSelected) {
            expandableGroup.setAllSelected(false);
        } else {
            expandableGroup.setAllSelected(true);
            listView.expandGroup(groupPosition);
        }
        updateButton();
    }

    /**
     * Handles a tap on a child row. The tag set in getChildView holds {group, child}. The code
     * reads the tag rather than the groupPosition argument because the listener is attached only
     * once, when the row view is first inflated, and that view may later show another position.
     */
    private void toggleChild(int groupPosition, View view) {
        try {
            int[] childRef = (int[]) view.getTag();
            AppItem appItem = (AppItem) adapter.getChild(childRef[0], childRef[1]);
            appItem.checked = !appItem.checked;

            // After one item flips, the group's all-selected flag is worked out again so the group
            // checkbox matches. For example, unchecking one of three checked items turns the group
            // box off.
            ExpandableGroup exGroup = (ExpandableGroup) adapter.getGroup(childRef[0]);
            exGroup.updateAllSelected();

            // check the header if all selected;
            updateButton();
        } catch (Exception ignored) {
        }
    }

    /**
     * Redraws the list, then adds up the checked items across all groups. A positive count shows
     * the boost label followed by the count in brackets, such as "(3)", and enables the button. A
     * count of zero shows the hint text and disables the button, so a boost can't start with
     * nothing selected.
     */
    private void updateButton() {
        adapter.notifyDataSetChanged();
        int count = 0;
        for (ExpandableGroup g : groups) {
            count += g.countSelected();
        }
        if (count > 0) {
            String info = getResources().getString(R.string.assi_boost);
            boostButton.setText(info + "(" + count + ")");
            boostButton.setEnabled(true);
        } else {
            boostButton.setText(R.string.assi_boost_hint);
            boostButton.setEnabled(false);
        }
    }

    /**
     * Replaces the groups. A null or empty list adds no group, so the list may have zero, one or
     * two groups, and the killable group comes first when present. The ExpandableGroup constructor
     * checks every item of the first list and unchecks every item of the second.
     */
    public void setData(List<AppItem> canClose, List<AppItem> suggest) {
        groups.clear();
        if (canClose != null && canClose.size() > 0) {
            groups.add(new ExpandableGroup(canClose, R.string.assi_killable, true));
        }
        if (suggest != null && suggest.size() > 0) {
            groups.add(new ExpandableGroup(suggest, R.string.assi_suggested, false));
        }
        for (int i = 0; i < groups.size(); i++) {
            listView.expandGroup(i);
        }
        updateButton();
        TextView countView = findViewById(R.id.count);
        // The count text shows the total number of apps passed in, not the number checked. For
        // example, 4 killable and 2 suggested shows 6.
        int total = (canClose != null ? canClose.size() : 0) + (suggest != null ? suggest.size() : 0);
        countView.setText(String.valueOf(total));
        FontHelper.setFont(countView, "Product-Sans-Bold-3.ttf");
        FontHelper.setFont(findViewById(R.id.tips3), "Product-Sans-Bold-3.ttf");

        FontHelper.setFont(findViewById(R.id.tips4), "Product-Sans-Regular-2.ttf");
    }

    /**
     * Returns a new list of checked items, ordered by group and then by item. It is empty when
     * nothing is checked or when setData has never run.
     */
    public List<AppItem> getSelectApp() {
        List<AppItem> list = new ArrayList<>();
        for (ExpandableGroup g : groups) {
            g.collectSelected(list);
        }
        return list;
    }

    public void setOnBoostClickListener(View.OnClickListener l) {
        boostButton.setOnClickListener(l);
    }

    /**
     * One list section: a copy of the given items, a title string resource and whether every item
     * is checked. The constructor overwrites each item's checked flag, so if the same AppItem
     * appears in both lists, the later group's setting wins.
     */
    private static class ExpandableGroup {
        final List<AppItem> items = new ArrayList<>();
        final int titleRes;
        boolean allSelected;

        public ExpandableGroup(List<AppItem> items, int titleRes, boolean selectAll) {
            // Only the references are copied into the new list. The AppItem objects are shared, so
            // their checked flags are the selection state.
            this.items.addAll(items);
            this.titleRes = titleRes;
            allSelected = selectAll;
            for (AppItem i : this.items) {
                i.checked = allSelected;
            }
        }

        public void setAllSelected(boolean allSelected) {
            this.allSelected = allSelected;
            for (AppItem i : items) {
                i.checked = allSelected;
            }
        }

        /**
         * Appends the checked items to target, keeping their order. A null target adds nothing.
         */
        public void collectSelected(List<AppItem> target) {
            if (target == null) {
                return;
            }
            for (AppItem i : items) {
                if (i.checked) {
                    target.add(i);
                }
            }
        }

        public int countSelected() {
            int count = 0;
            for (AppItem i : items) {
                if (i.checked) {
                    count++;
                }
            }
            return count;
        }

        /**
         * Sets allSelected to true only when no item is unchecked, so an empty group counts as all
         * selected.
         */
        public void updateAllSelected() {
            for (AppItem i : items) {
                if (!i.checked) {
                    allSelected = false;
                    return;
                }
            }
            allSelected = true;
        }
    }

    /**
     * Adapter over the outer groups list. Each ExpandableGroup is a list group and each of its
     * AppItems is a child row.
     */
    private class ExpandableAdapter extends BaseExpandableListAdapter {

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return groups.get(groupPosition).items.get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return groupPosition + childPosition;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            // A new row is inflated only when no recycled view is offered. The click listener is
            // attached at that moment, once per row view, and the positions are read from the tag
            // when the click happens.
            if (convertView == null) {
                convertView = LayoutInflater.from(RennoRenApplication.getInstance())
                        .inflate(R.layout.assis_action_item_layout, null);
                convertView.setOnClickListener(view -> {

                    // click check
                    toggleChild(groupPosition, view);
                });
            }
            AppItem appItem =
                    (AppItem) getChild(groupPosition, childPosition);
            ImageView iconView =
                    convertView.findViewById(R.id.app_icon);
            // The icon and the label are looked up from the package name every time the row is
            // bound.
            PackageUtils.loadIcon(appItem.getPackageName(), iconView);

            TextView nameView = convertView.findViewById(R.id.app_name);
            nameView.setText(PackageUtils.getAppLabel(appItem.getPackageName()));
            FontHelper.setFont(nameView, "Product-Sans-Regular-2.ttf");

            ImageView checkView = convertView.findViewById(R.id.app_check);
            checkView.setImageResource(
                    appItem.checked ? R.drawable.checkbox_selected : R.drawable.checkbox_normal);

            // The tag is reset on every bind, so a reused row always holds its current group and
            // child positions for toggleChild.
            convertView.setTag(new int[]{groupPosition, childPosition});

            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return groups.get(groupPosition).items.size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groups.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                                 ViewGroup parent) {
            // The group checkbox listener is attached once, when the view is inflated. toggleGroup
            // reads the position from the tag set further down.
            if (convertView == null) {
                convertView = LayoutInflater.from(RennoRenApplication.getInstance())
                        .inflate(R.layout.assis_group_item_layout, null);
                View check = convertView.findViewById(R.id.group_check);
                check.setOnClickListener(view -> toggleGroup(view));
            }
            ExpandableGroup data = (ExpandableGroup) getGroup(groupPosition);
            ImageView checkView = convertView.findViewById(R.id.group_check);
            checkView.setImageResource(data.allSelected ? R.drawable.checkbox_selected : R.drawable.checkbox_normal);

            ImageView iconView = convertView.findViewById(R.id.group_indicator);
            // The indicator drawable follows the expanded state the list passes in.
            iconView.setImageResource(isExpanded ? R.drawable.ic_force_close_header_collapse : R.drawable.ic_force_close_header_expand);

            TextView titleView = convertView.findViewById(R.id.group_name);
            titleView.setText(data.titleRes);
            FontHelper.setFont(titleView, "Product-Sans-Regular-2.ttf");
            // Must be set on every bind, because this view may be reused for another group.
            checkView.setTag(groupPosition);
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Rows are not selectable, so a tap is handled only by the row's own click listener
            // set in getChildView.
            return false;
        }

    }
}
