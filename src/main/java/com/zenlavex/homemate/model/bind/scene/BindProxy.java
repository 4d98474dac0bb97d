/*
 * Keeps, for a generic binding type, a source list, pending add/modify/delete lists and the
 * matching success lists. It can compare the pending lists against a snapshot taken by
 * resetBindList. resetSources loads new pending and success data. The isXxxChanged methods then
 * report whether each pending list differs from the snapshot, or is simply non-empty. Subclasses
 * decide what makes one item changed and supply the counts. The mLast snapshot lists stay null
 * until initLastBinds or resetBindList runs.
 */
package com.zenlavex.homemate.model.bind.scene;

import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 源数据管理者，管理源数据改变相关逻辑
 */
public abstract class BindProxy<T> {
    protected List<T> mBindLists;
    protected List<T> mAddBinds;
    /**
     * The mLast lists hold the snapshot taken by resetBindList and are created lazily in
     * initLastBinds.
     */
    protected List<T> mLastAddBinds;
    protected List<T> mModifyBinds;
    protected List<T> mLastModifyBinds;
    protected List<T> mDeleteBinds;
    protected List<T> mLastDeleteBinds;
    protected List<T> mAddSuccessBinds;
    protected List<T> mDeleteSuccessBinds;
    protected List<T> mModifySuccessBinds;

    protected int successCount;

    /**
     * Only the initial capacity of each list.
     */
    private static final int DEFAULT_SIZE = 4;

    public BindProxy() {
        mBindLists = new ArrayList<>(DEFAULT_SIZE);
        mAddBinds = new ArrayList<>(DEFAULT_SIZE);
        mAddSuccessBinds = new ArrayList<>(DEFAULT_SIZE);
        mModifyBinds = new ArrayList<>(DEFAULT_SIZE);
        mModifySuccessBinds = new ArrayList<>(DEFAULT_SIZE);
        mDeleteBinds = new ArrayList<>(DEFAULT_SIZE);
        mDeleteSuccessBinds = new ArrayList<>(DEFAULT_SIZE);
    }

    /**
     * Empties only the pending lists; the source, success and snapshot lists keep their contents.
     */
    public void clear() {
        mAddBinds.clear();
        mModifyBinds.clear();
        mDeleteBinds.clear();
    }

    public abstract int getCurrentCount(List<T> changeList, boolean containsLast);

    /**
     * 获取待添加列表
     *
     * @return
     */
    public List<T> getAdd() {
        return mAddBinds;
    }

    /**
     * 获取源数据列表
     *
     * @return
     */
    public List<T> getBindLists() {
        return mBindLists;
    }

    /**
     * 获取待删除列表
     *
     * @return
     */
    public List<T> getDelete() {
        return mDeleteBinds;
    }

    public abstract int getFailCount();

    /**
     * Whatever is still pending counts as failed: a new list holding pending adds, then modifies,
     * then deletes. With 2 adds, 0 modifies and 1 delete pending, it returns 3 items in that
     * order.
     */
    public List<T> getFailList() {
        List<T> failList = new ArrayList<>(1);
        if (!CollectionUtils.isEmpty(mAddBinds)) {
            failList.addAll(mAddBinds);
        }
        if (!CollectionUtils.isEmpty(mModifyBinds)) {
            failList.addAll(mModifyBinds);
        }
        if (!CollectionUtils.isEmpty(mDeleteBinds)) {
            failList.addAll(mDeleteBinds);
        }
        return failList;
    }

    public abstract int getSuccessCount();

    public List<T> getModify() {
        return mModifyBinds;
    }

    /**
     * Creates each snapshot list on first use and always empties it, so a later addAll replaces
     * the old snapshot instead of adding to it.
     */
    public void initLastBinds() {
        if (mLastAddBinds == null) {
            mLastAddBinds = new ArrayList<>(DEFAULT_SIZE);
        }
        if (mLastModifyBinds == null) {
            mLastModifyBinds = new ArrayList<>(DEFAULT_SIZE);
        }
        if (mLastDeleteBinds == null) {
            mLastDeleteBinds = new ArrayList<>(DEFAULT_SIZE);
        }
        mLastAddBinds.clear();
        mLastModifyBinds.clear();
        mLastDeleteBinds.clear();
    }

    protected abstract boolean isBindChanged(T t, List<T> changeList);

    /**
     * With containsLast, compares the pending adds to the snapshot; without it, any non-empty
     * pending list counts as changed.
     */
    public boolean isAddChanged(boolean containsLast) {
        return containsLast ? isChanged(mAddBinds, mLastAddBinds) : (mAddBinds != null && !mAddBinds.isEmpty());
    }

    /**
     * An empty current list is never changed, even if the snapshot had items. A missing or empty
     * snapshot, or a current list longer than it (3 versus 2), is changed without checking items.
     * Otherwise each snapshot item is passed to isBindChanged.
     */
    public boolean isChanged(List<T> changeList, List<T> lastChangeList) {
        if (CollectionUtils.isEmpty(changeList)) {
            return false;
        }
        if (CollectionUtils.isEmpty(lastChangeList)) {
            return true;
        }
        if (changeList.size() > lastChangeList.size()) {
            return true;
        }
        boolean changed;
        for (T t : lastChangeList) {
            changed = isBindChanged(t, changeList);
            if (changed) {
                return true;
            }
        }
        return false;
    }

    public boolean isDeleteChanged(boolean containsLast) {
        return containsLast ? isChanged(mDeleteBinds, mLastDeleteBinds) : (mDeleteBinds != null && !mDeleteBinds.isEmpty());
    }

    public boolean isModifyChanged(boolean containsLast) {
        return containsLast ? isChanged(mModifyBinds, mLastModifyBinds) : (mModifyBinds != null && !mModifyBinds.isEmpty());
    }

    /**
     * The method's own type parameter shadows the class's T, so any list can be logged one item
     * per line.
     */
    protected <T> void printn(String label, List<T> changeBinds) {
        int index;
        if (!CollectionUtils.isEmpty(changeBinds)) {
            for (index = 0; index < changeBinds.size(); index++) {
                MyLogger.hlog().d(label + ":" + changeBinds.get(index));
            }
        }
    }

    /**
     * 重置保存到内存的联动原始列表
     */
    public void resetBindList() {
        // Takes a snapshot of the current pending lists through CollectionUtils.clone, replacing
        // any earlier snapshot.
        MyLogger.commLog().w("resetSceneBind()");
        initLastBinds();
        mLastAddBinds.addAll(CollectionUtils.clone(mAddBinds));
        mLastModifyBinds.addAll(CollectionUtils.clone(mModifyBinds));
        mLastDeleteBinds.addAll(CollectionUtils.clone(mDeleteBinds));
    }

    /**
     * 重置联动相关数据
     */
    public void resetSources(List<T> addSuccessList, List<T> addList,
                             List<T> modifySuccessList, List<T> modifyList,
                             List<T> deleteSuccessLit, List<T> deleteList) {
        // The pending lists are replaced, but the success lists are only appended to and so build
        // up across calls. A null argument makes addAll throw.
        this.mAddBinds.clear();
        this.mModifyBinds.clear();
        this.mDeleteBinds.clear();
        this.mAddBinds.addAll(addList);
        this.mAddSuccessBinds.addAll(addSuccessList);
        this.mModifyBinds.addAll(modifyList);
        this.mModifySuccessBinds.addAll(modifySuccessList);
        this.mDeleteBinds.addAll(deleteList);
        this.mDeleteSuccessBinds.addAll(deleteSuccessLit);

        // Passes only the new success lists to the hook, not the accumulated ones.
        resetSuccessCount(addSuccessList, modifySuccessList, deleteSuccessLit);
        printn("待添加", mAddBinds);
        printn("成功添加", mAddSuccessBinds);
        printn("待修改", mModifyBinds);
        printn("成功修改", mModifySuccessBinds);
        printn("待删除", mDeleteBinds);
        printn("成功删除", mDeleteSuccessBinds);
    }

    /**
     * Default does nothing; a subclass may override it to update its counts.
     */
    public void resetSuccessCount(List<T> addSuccessList,
                                  List<T> modifySuccessList,
                                  List<T> deleteSuccessLit) {
    }
}
