/*
 * Mutable node for a two-level expandable list: group title rows hold child nodes, and child rows
 * hold a junk result whose checked state the list toggles. Every field is set and read through
 * plain accessors with no checks, so keeping viewType, children, groupIndex and loader consistent
 * is up to the code that builds the tree. getData and getLoader return the same field.
 * shouldAnimate reports whether a RotateAnimation is attached, while expanded and the two icon
 * fields carry view state for drawing.
 */
package com.rennoren.cleaner.security.booster.boost.config;

import android.view.animation.RotateAnimation;

import com.rennoren.cleaner.security.booster.boost.junk_clean.model.JunkFile;
import com.rennoren.cleaner.security.booster.boost.junk_clean.others.JunkResult;

import java.util.List;

public class TreeNode {

    /**
     * These ints are stored and returned unchanged; nothing here ties size or offset to the number
     * of children.
     */
    private int rank;
    private String title;
    private String path;
    private String subtitle;
    private String label;
    private boolean checked;
    /**
     * setLoader is the only writer, so getLoader and getData always return the same object.
     */
    private JunkResult<JunkFile> loader;
    private String summary;
    private boolean expanded;
    /**
     * Null until setChildren is called; the list is kept as passed, so the caller's later changes
     * show through.
     */
    private List<TreeNode> children;
    private int index;
    private int offset;
    private int size;
    /**
     * shouldAnimate is true exactly while this is non-null, so setting it back to null stops the
     * node from reporting an animation.
     */
    private RotateAnimation animation;
    /**
     * Starts at 0, so a new node counts as a group title row until setViewType(1) marks it as a
     * child.
     */
    private int viewType;
    /**
     * Starts at 0, so a child row points at the first group until this is set.
     */
    private int groupIndex;
    /**
     * Both icon values are stored and returned unchanged, and a new node holds 0 for each.
     */
    private int checkIcon;
    private int expandIcon;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTimeoutMillis(long l) {
    }

    public void setDelayMillis(long l) {
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getSize() {
        return size;
    }

    public String getLabel() {
        return label;
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    public JunkResult<JunkFile> getLoader() {
        return loader;
    }

    public String getPath() {
        return path;
    }

    public String getSummary() {
        return summary;
    }

    public int getIndex() {
        return index;
    }

    public RotateAnimation getAnimation() {
        return animation;
    }

    public String getTitle() {
        return title;
    }

    public int getOffset() {
        return offset;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setChildren(List<TreeNode> children) {
        this.children = children;
    }

    public void setLoader(JunkResult<JunkFile> loader) {
        this.loader = loader;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setAnimation(RotateAnimation animation) {
        this.animation = animation;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * The node's item: for a child row, the selectable junk entry whose checked state the list
     * toggles. It is the same object as getLoader.
     */
    public JunkResult<JunkFile> getData() {
        return loader;
    }

    /**
     * 0 for a group title row, 1 for a child row.
     */
    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * For a child row, the position of its group in the group list.
     */
    public int getGroupIndex() {
        return groupIndex;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public int getCheckIcon() {
        return checkIcon;
    }

    public void setCheckIcon(int checkIcon) {
        this.checkIcon = checkIcon;
    }

    public int getExpandIcon() {
        return expandIcon;
    }

    public void setExpandIcon(int expandIcon) {
        this.expandIcon = expandIcon;
    }

    /**
     * True while an animation is set on this node.
     */
    public boolean shouldAnimate() {
        return animation != null;
    }

}
