/*
 * Sorts linkage conditions into a first and a second priority level and counts, for each level,
 * the conditions whose uid appears in the not-support-multi and not-support-cascade uid lists.
 * split resets all state and then handles each condition by its linkage type. Types 1 and 2 only
 * get a default relation and are not placed; type 7 is skipped. Types returned by
 * SceneLinkageTool.getDeviceLinkageTypes are placed, by the overall relation for conditions
 * without a relation, or by their own priorityLevel otherwise. Getters read the results of the
 * latest split, and the level lists are reused across calls.
 */
package com.zenlavex.homemate.model.bind.scene;

import android.text.TextUtils;

import com.zenlavex.homemate.bo.LinkageCondition;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.homemate.util.LibIntelligentSceneTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 联动条件分层帮助类
 */

public class ConditionSplitLevelHelper {
    /**
     * Held by reference; split changes the priority level and relation of these very condition
     * objects.
     */
    private List<LinkageCondition> linkageConditions;
    private String mConditionRelation;
    private boolean isOldCondition;

    private List<LinkageCondition> firstLevelLst = new ArrayList<>();
    private List<LinkageCondition> secondLevelLst = new ArrayList<>();

    /**
     * Suffix 1 counts first-level conditions and suffix 2 second-level ones; split resets all four
     * to zero.
     */
    int notSupportMultiConditionUidCount1 = 0;
    int notSupportCascadeConditionUidCount1 = 0;
    int notSupportMultiConditionUidCount2 = 0;
    int notSupportCascadeConditionUidCount2 = 0;

    /**
     * Every placement goes through these two helpers, so list contents and counters stay in step.
     */
    private void addToFirstLevelList(LinkageCondition condition, boolean isSupportMultiKey, boolean isSupportCascade) {
        firstLevelLst.add(condition);
        if (!isSupportMultiKey) {
            notSupportMultiConditionUidCount1++;
        }
        if (!isSupportCascade) {
            notSupportCascadeConditionUidCount1++;
        }
    }

    private void addToSecondLevelList(LinkageCondition condition, boolean isSupportMultiKey, boolean isSupportCascade) {
        secondLevelLst.add(condition);
        if (!isSupportMultiKey) {
            notSupportMultiConditionUidCount2++;
        }
        if (!isSupportCascade) {
            notSupportCascadeConditionUidCount2++;
        }
    }

    public List<LinkageCondition> getFirstLevelLst() {
        return firstLevelLst;
    }

    public List<LinkageCondition> getLinkageConditions() {
        return linkageConditions;
    }

    public int getNotSupportCascadeConditionUidCount1() {
        return notSupportCascadeConditionUidCount1;
    }

    public int getNotSupportCascadeConditionUidCount2() {
        return notSupportCascadeConditionUidCount2;
    }

    public int getNotSupportMultiConditionUidCount1() {
        return notSupportMultiConditionUidCount1;
    }

    public int getNotSupportMultiConditionUidCount2() {
        return notSupportMultiConditionUidCount2;
    }

    public List<LinkageCondition> getSecondLevelLst() {
        return secondLevelLst;
    }

    public String getmConditionRelation() {
        return mConditionRelation;
    }

    public boolean isOldCondition() {
        return isOldCondition;
    }

    /**
     * Null uid lists fall back to the lists from LibIntelligentSceneTool.
     */
    public void split(String conditionRelation, List<LinkageCondition> conditions, List<String> notSupportMultiConditionUids,
                      List<String> notSupportCascadeConditionUids) {
        mConditionRelation = conditionRelation;
        linkageConditions = conditions;
        List<Integer> hasLastBindDeviceTypes = SceneLinkageTool.getDeviceLinkageTypes();
        if (notSupportMultiConditionUids == null) {
            notSupportMultiConditionUids = LibIntelligentSceneTool.getNotSupportMultiConditionUids();
        }
        if (notSupportCascadeConditionUids == null) {
            notSupportCascadeConditionUids = LibIntelligentSceneTool.getNotSupportCascadeConditionUids();
        }
        isOldCondition = false;
        notSupportMultiConditionUidCount1 = 0;
        notSupportCascadeConditionUidCount1 = 0;
        notSupportMultiConditionUidCount2 = 0;
        notSupportCascadeConditionUidCount2 = 0;
        firstLevelLst.clear();
        secondLevelLst.clear();

        if (!CollectionUtils.isEmpty(conditions)) {
            for (LinkageCondition condition : conditions) {
                int deviceType = condition.getLinkageType();
                // 类型1、2的条件不分层，只补全老数据的关系
                if (deviceType == 1 || deviceType == 2) {
                    if (TextUtils.isEmpty(condition.getConditionRelation())) {
                        condition.setPriorityLevel(0);
                        condition.setConditionRelation("or");
                    }
                    continue;
                }

                if (deviceType == 7) {
                    continue;
                }

                String uid = condition.getUid();
                // A null uid is looked up as an empty string.
                if (uid == null) {
                    uid = "";
                }
                boolean supportMultiKey = !notSupportMultiConditionUids.contains(uid);
                boolean supportCascade = !notSupportCascadeConditionUids.contains(uid);
                // Conditions whose type is not in this list are neither placed nor counted.
                if (hasLastBindDeviceTypes.contains(deviceType)) { // 只处理设备联动类型的条件
                    if (TextUtils.isEmpty(condition.getConditionRelation())) { // 老数据
                        isOldCondition = true;
                        // Old data under "and": an event condition goes to level 0 with "or", any
                        // other to level 1 with "and". One event condition and two others give
                        // first-level size 1 and second-level size 2.
                        if ("and".equals(mConditionRelation)) { // 分两层：事件条件和其他条件
                            if (SceneLinkageTool.isEventCondition(condition)) {
                                condition.setPriorityLevel(0);
                                condition.setConditionRelation("or");
                                addToFirstLevelList(condition, supportMultiKey, supportCascade);
                            } else { // 其他条件
                                condition.setPriorityLevel(1);
                                condition.setConditionRelation("and");
                                addToSecondLevelList(condition, supportMultiKey, supportCascade);
                            }

                        } else {// or 放在同一层
                            // Any relation other than "and", null included, puts all old
                            // conditions on level 0.
                            condition.setPriorityLevel(0);
                            condition.setConditionRelation("or");
                            addToFirstLevelList(condition, supportMultiKey, supportCascade);

                        }
                    } else { // 新数据
                        // New data keeps its stored level: 0 goes to the first list, and any other
                        // value, such as 1 or 2, goes to the second.
                        int priorityLevel = condition.getPriorityLevel();
                        if (priorityLevel == 0) { // 第一层
                            addToFirstLevelList(condition, supportMultiKey, supportCascade);
                        } else {
                            addToSecondLevelList(condition, supportMultiKey, supportCascade);
                        }
                    }
                }
            }
            // When old data left the first level empty but the second level has items, one
            // condition is moved up: the door sensor condition if SceneLinkageTool finds one,
            // otherwise the first second-level condition.
            if (isOldCondition && CollectionUtils.isEmpty(firstLevelLst)
                    && !CollectionUtils.isEmpty(secondLevelLst)) {
                LinkageCondition doorSensorCondition = SceneLinkageTool.getDoorSensorCondition(secondLevelLst);
                if (doorSensorCondition == null) {
                    doorSensorCondition = secondLevelLst.get(0);
                }
                secondLevelLst.remove(doorSensorCondition);
                doorSensorCondition.setPriorityLevel(0);
                doorSensorCondition.setConditionRelation("or");
                // Moves the counters with the condition. If it came from a not-support-cascade
                // uid, cascade counts 0 and 1 become 1 and 0. This lookup uses the raw uid,
                // without the empty-string substitution.
                if (notSupportMultiConditionUids.contains(doorSensorCondition.getUid())) {
                    notSupportMultiConditionUidCount1++;
                    notSupportMultiConditionUidCount2--;
                }
                if (notSupportCascadeConditionUids.contains(doorSensorCondition.getUid())) {
                    notSupportCascadeConditionUidCount1++;
                    notSupportCascadeConditionUidCount2--;
                }
                firstLevelLst.add(doorSensorCondition);
            }
        }
    }
}
