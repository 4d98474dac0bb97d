/*
 * Orders device and device-group lists for display. Each list is split into per-type buckets, and
 * the buckets are joined in a fixed order. The entry points share this pattern but use different
 * rules. Home lists follow a user sequence as soon as any item has one. The main sortDevices
 * overload can move classified types into a caller-supplied clzList, and it can put blank Device
 * objects between blocks through addDevices. Security lists and other-device lists each have their
 * own bucket order. Every method is static and keeps no state between calls; callers' input lists
 * are never reordered, though clzList is cleared and refilled.
 */
package com.zenlavex.homemate.util;

import android.text.TextUtils;

import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.group.DeviceGroup;
import com.zenlavex.homemate.core.product.ProductManager;
import com.zenlavex.homemate.dao.DeviceDao;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

public class DeviceSort {

    /**
     * 将设备按规则归类排序
     * 所有RF子设备{@link ProductManager#isRFSonDevice(Device)}不显示
     *
     * @param devices 设备列表
     * @return 排序设备列表
     */
    public static List<Device> sortDevices(List<Device> devices) {
        // Passes no clzList, no separators and onlyNoRoom false. Classified types therefore stay
        // in the returned list, and devices without a room are pulled to the front as their own
        // sorted block.
        return sortDevices(devices, null, false, false, false);
    }

    /**
     * 将设备按规则归类排序
     *
     * @param devices     设备列表
     * @param noSelfAlone 为true时只添加遥控器下的子设备，不添加遥控器本身
     * @return 排序设备列表
     */
    public static List<Device> sortDevices(List<Device> devices, boolean noSelfAlone) {
        // Works like the one-argument form, but forwards noSelfAlone. Each type-30 device's block
        // then holds only what deviceDao.getAlloneSunDevice returns, without the device itself.
        // The flag also reaches the recursive no-room pass.
        return sortDevices(devices, null, false, false, noSelfAlone);
    }

    /**
     * 将设备按规则归类排序，每组设备之后添加空设备作为分隔
     *
     * @param devices 设备列表
     * @param clzList 按类型分组的设备列表
     * @return 排序设备列表
     */
    public static List<Device> sortControlDevices(List<Device> devices, List<List<Device>> clzList) {
        // hasCombinedDevice is true here, so every non-empty bucket is followed by a blank new
        // Device(). The caller's clzList is cleared and refilled with the classified buckets, and
        // those buckets are then left out of the returned list.
        return sortDevices(devices, clzList, true, false, false);
    }

    /**
     * 排序设备组
     *
     * @param groups 设备组列表
     * @return 排序后的设备组列表
     */
    public static List<DeviceGroup> sortDeviceGroups(List<DeviceGroup> groups) {
        // When CollectionUtils.isEmpty accepts the input, the same reference is handed back
        // instead of a new list.
        if (CollectionUtils.isEmpty(groups)) {
            return groups;
        }
        // sequence为0的设备组为未排序设备组
        List<DeviceGroup> unSequenceList = new ArrayList<>();
        List<DeviceGroup> sequenceList = new ArrayList<>();
        // A sequence of 0 marks a group that was never ordered, and any non-zero value counts as
        // an explicit position. Every group lands in exactly one of the two lists.
        for (DeviceGroup group : groups) {
            if (group.getSequence() == 0) {
                unSequenceList.add(group);
            } else {
                sequenceList.add(group);
            }
        }

        List<DeviceGroup> mGroupList = new ArrayList<>();
        // 如果sequenceList为空直接走默认排序规则
        if (sequenceList.isEmpty()) {
            List<DeviceGroup> groupType4List = new ArrayList<>();
            List<DeviceGroup> groupType3List = new ArrayList<>();
            // Sorting before the type split is what orders groups inside each type list, because
            // those lists are filled in iteration order and never sorted again.
            Collections.sort(unSequenceList, new GroupCreateTimeSort());
            for (DeviceGroup group : unSequenceList) {
                int groupType = group.getGroupType();
                if (groupType == 4) {
                    groupType4List.add(group);
                }
                if (groupType == 3) {
                    groupType3List.add(group);
                }
            }
            mGroupList.addAll(groupType4List);
            mGroupList.addAll(groupType3List);
        } else {
            // Once at least one group has a sequence, group type no longer matters. Unordered
            // groups come first in creation order, followed by the ordered ones as
            // GroupSequenceSort ranks them. For example, A(seq 0), B(seq 2) and C(seq 1) give A,
            // then B and C in GroupSequenceSort order.
            Collections.sort(unSequenceList, new GroupCreateTimeSort());
            Collections.sort(sequenceList, new GroupSequenceSort());
            mGroupList.addAll(unSequenceList);
            mGroupList.addAll(sequenceList);
        }
        return mGroupList;
    }

    /**
     * 将主页设备按规则归类排序
     *
     * @param devices 设备列表
     * @return 排序设备列表
     */
    public static List<Device> sortHomeDevices(List<Device> devices) {
        // An input that CollectionUtils.isEmpty accepts is returned as the same reference.
        if (CollectionUtils.isEmpty(devices)) {
            return devices;
        }
        // sequence为0的设备为未排序设备
        List<Device> unSequenceList = new ArrayList<>();
        List<Device> sequenceList = new ArrayList<>();
        for (Device tempDevice : devices) {
            int sequence = tempDevice.getSequence();
            // As with groups, sequence 0 means unordered. A single device with a non-zero sequence
            // switches the whole list to sequence mode below.
            if (sequence == 0) {
                unSequenceList.add(tempDevice);
            } else {
                sequenceList.add(tempDevice);
            }
        }

        List<Device> mDeviceList = new ArrayList<>();
        // 如果sequenceList为空直接走默认排序规则
        if (sequenceList.isEmpty()) {
            List<Device> deviceType22List = new ArrayList<>();
            List<Device> deviceType23List = new ArrayList<>();
            List<Device> deviceType129List = new ArrayList<>();
            List<Device> deviceType65List = new ArrayList<>();
            List<Device> deviceType66List = new ArrayList<>();
            List<Device> deviceType18List = new ArrayList<>();
            List<Device> deviceType14List = new ArrayList<>();
            List<Device> deviceType1List = new ArrayList<>();
            List<Device> deviceType102List = new ArrayList<>();
            List<Device> deviceType0List = new ArrayList<>();
            List<Device> deviceSubType3List = new ArrayList<>();
            List<Device> deviceType38List = new ArrayList<>();
            List<Device> deviceType38Group = new ArrayList<>();
            List<Device> deviceType19List = new ArrayList<>();
            List<Device> deviceType116List = new ArrayList<>();
            List<Device> deviceType43List = new ArrayList<>();
            List<Device> deviceType29Or2List = new ArrayList<>();
            List<Device> deviceType77Or78List = new ArrayList<>();
            List<Device> deviceType119List = new ArrayList<>();
            List<Device> deviceType5FamilyList = new ArrayList<>();
            List<Device> deviceType7List = new ArrayList<>();
            List<Device> deviceType58Or19999001List = new ArrayList<>();
            List<Device> deviceType32List = new ArrayList<>();
            List<Device> deviceType6List = new ArrayList<>();
            List<Device> deviceType59List = new ArrayList<>();
            List<Device> deviceType60List = new ArrayList<>();
            List<Device> deviceType146List = new ArrayList<>();
            List<Device> deviceType33List = new ArrayList<>();
            List<Device> deviceType30Or11Or67List = new ArrayList<>();
            List<Device> deviceType8Or34List = new ArrayList<>();
            List<Device> deviceType42Or35List = new ArrayList<>();
            List<Device> deviceType127List = new ArrayList<>();
            List<Device> deviceType4Or75Or105List = new ArrayList<>();
            List<Device> deviceType37Or110Or76List = new ArrayList<>();
            List<Device> deviceType3Or109Or73List = new ArrayList<>();
            List<Device> deviceType39Or111Or74List = new ArrayList<>();
            List<Device> deviceType133List = new ArrayList<>();
            List<Device> deviceType134List = new ArrayList<>();
            List<Device> deviceType70List = new ArrayList<>();
            List<Device> deviceType126List = new ArrayList<>();
            List<Device> deviceType101List = new ArrayList<>();
            List<Device> deviceType128List = new ArrayList<>();
            List<Device> deviceType57List = new ArrayList<>();
            List<Device> deviceType120List = new ArrayList<>();
            List<Device> deviceType52List = new ArrayList<>();
            List<Device> deviceType106List = new ArrayList<>();
            List<Device> deviceDistributionBoxList = new ArrayList<>();
            List<Device> deviceType9Or10List = new ArrayList<>();
            List<Device> deviceType108Or141List = new ArrayList<>();
            List<Device> deviceType144List = new ArrayList<>();
            List<Device> deviceType112List = new ArrayList<>();
            // Capacity 1 is only an initial size hint; these lists still grow if more matching
            // locks arrive.
            List<Device> deviceType107List = new ArrayList<>(1);
            List<Device> deviceWiFiC1OrC1Pro = new ArrayList<>(1);
            List<Device> deviceS2Lock = new ArrayList<>(1);
            List<Device> deviceType132Or62List = new ArrayList<>();
            List<Device> deviceType19999012List = new ArrayList<>();
            List<Device> deviceOtherList = new ArrayList<>();
            List<Device> deviceType19999013List = new ArrayList<>();
            List<Device> deviceType145List = new ArrayList<>();
            List<Device> deviceType19999014List = new ArrayList<>();
            List<Device> deviceType19999015List = new ArrayList<>();
            List<Device> deviceType139Or154List = new ArrayList<>();

            // Sorting by creation time before bucketing sets the order inside every bucket,
            // because buckets are filled in iteration order and never re-sorted.
            Collections.sort(unSequenceList, new DeviceCreateTimeSort());
            for (Device device : unSequenceList) {
                // The chain is tested from top to bottom and the first match wins. A type listed
                // here therefore never reaches the later DeviceUtil.isDistributionBox test or the
                // catch-all deviceOtherList.
                int deviceType = device.getDeviceType();
                if (deviceType == 22) {
                    deviceType22List.add(device);
                } else if (deviceType == 23) {
                    deviceType23List.add(device);
                } else if (deviceType == 129) {
                    deviceType129List.add(device);
                } else if (deviceType == 65) {
                    deviceType65List.add(device);
                } else if (deviceType == 66) {
                    deviceType66List.add(device);
                } else if (deviceType == 18) {
                    deviceType18List.add(device);
                } else if (deviceType == 14) {
                    deviceType14List.add(device);
                } else if (deviceType == 1) {
                    deviceType1List.add(device);
                } else if (deviceType == 102) {
                    deviceType102List.add(device);
                } else if (deviceType == 0) {
                    deviceType0List.add(device);
                } else if (deviceType == -2) {
                    // For type -2, ProductManager.isColorTemperatureGroup and sub-device type 3
                    // are checked by two independent ifs, and each check decides for itself
                    // whether to add the device.
                    if (ProductManager.getInstance().isColorTemperatureGroup(device)) {
                        deviceType38Group.add(device);
                    }
                    if (device != null && device.getSubDeviceType() == 3) {
                        deviceSubType3List.add(device);
                    }
                } else if (deviceType == 38) {
                    deviceType38List.add(device);
                } else if (deviceType == 19) {
                    deviceType19List.add(device);
                } else if (deviceType == 116) {
                    deviceType116List.add(device);
                } else if (deviceType == 43) {
                    deviceType43List.add(device);
                } else if (deviceType == 29 || deviceType == 2) {
                    deviceType29Or2List.add(device);
                } else if (deviceType == 30 || deviceType == 11 || deviceType == 67) {
                    deviceType30Or11Or67List.add(device);
                } else if (deviceType == 77 || deviceType == 78) {
                    deviceType77Or78List.add(device);
                } else if (deviceType == 5 || deviceType == 36
                        || deviceType == 19999002 || deviceType == 142) {
                    deviceType5FamilyList.add(device);
                } else if (deviceType == 58 || deviceType == 19999001) {
                    deviceType58Or19999001List.add(device);
                } else if (deviceType == 7) {
                    deviceType7List.add(device);
                } else if (deviceType == 32) {
                    deviceType32List.add(device);
                } else if (deviceType == 6) {
                    deviceType6List.add(device);
                } else if (deviceType == 59) {
                    deviceType59List.add(device);
                } else if (deviceType == 60) {
                    deviceType60List.add(device);
                } else if (deviceType == 119) {
                    deviceType119List.add(device);
                } else if (deviceType == 146) {
                    deviceType146List.add(device);
                } else if (deviceType == 33) {
                    deviceType33List.add(device);
                } else if (deviceType == 8 || deviceType == 34) {
                    deviceType8Or34List.add(device);
                } else if (deviceType == 42 || deviceType == 35) {
                    deviceType42Or35List.add(device);
                } else if (deviceType == 127) {
                    deviceType127List.add(device);
                } else if (deviceType == 4 || deviceType == 75 || deviceType == 105) {
                    deviceType4Or75Or105List.add(device);
                } else if (deviceType == 37 || deviceType == 110 || deviceType == 76) {
                    deviceType37Or110Or76List.add(device);
                } else if (deviceType == 3 || deviceType == 109 || deviceType == 73) {
                    deviceType3Or109Or73List.add(device);
                } else if (deviceType == 39 || deviceType == 111 || deviceType == 74) {
                    deviceType39Or111Or74List.add(device);
                } else if (deviceType == 133) {
                    deviceType133List.add(device);
                } else if (deviceType == 134) {
                    deviceType134List.add(device);
                } else if (deviceType == 70) {
                    deviceType70List.add(device);
                } else if (deviceType == 126) {
                    deviceType126List.add(device);
                } else if (deviceType == 101) {
                    deviceType101List.add(device);
                } else if (deviceType == 128) {
                    deviceType128List.add(device);
                } else if (deviceType == 57) {
                    deviceType57List.add(device);
                } else if (deviceType == 120) {
                    deviceType120List.add(device);
                } else if (deviceType == 52) {
                    deviceType52List.add(device);
                } else if (deviceType == 106) {
                    deviceType106List.add(device);
                } else if (DeviceUtil.isDistributionBox(device)) {// 配电箱
                    deviceDistributionBoxList.add(device);
                } else if (deviceType == 9 || deviceType == 10) {
                    deviceType9Or10List.add(device);
                } else if (deviceType == 108 || deviceType == 141) {
                    deviceType108Or141List.add(device);
                } else if (deviceType == 144) {
                    deviceType144List.add(device);
                } else if (deviceType == 132
                        || deviceType == 62
                        || deviceType == 15
                        || deviceType == 63
                        || deviceType == 50
                        || deviceType == 51
                        || deviceType == 135
                        || deviceType == 136
                        || deviceType == 137
                        || deviceType == 143) {
                    deviceType132Or62List.add(device);
                } else if (deviceType == 112) {
                    deviceType112List.add(device);
                } else if (deviceType == 107) {
                    // Type 107 is split three ways by ProductManager checks. The continue skips
                    // the fallback add, so a matched lock is placed only once. In the output,
                    // deviceS2Lock comes first, then deviceWiFiC1OrC1Pro, then the remaining type
                    // 107 devices.
                    if (ProductManager.getInstance().isWiFiC1OrC1ProLockByDevice(device)) {
                        deviceWiFiC1OrC1Pro.add(device);
                        continue;
                    } else if (ProductManager.getInstance().isS2Lock(device)) {
                        deviceS2Lock.add(device);
                        continue;
                    }
                    deviceType107List.add(device);
                } else if (deviceType == 19999012) {
                    deviceType19999012List.add(device);
                } else if (deviceType == 19999013) {
                    deviceType19999013List.add(device);
                } else if (deviceType == 145) {
                    deviceType145List.add(device);
                } else if (deviceType == 19999014) {
                    deviceType19999014List.add(device);
                } else if (deviceType == 19999015) {
                    deviceType19999015List.add(device);
                } else if (deviceType == 139 || deviceType == 154) {
                    deviceType139Or154List.add(device);
                } else if (deviceType == 153) {
                    // 按子设备类型归类
                    int subDeviceType = device.getSubDeviceType();
                    if (subDeviceType == 147) {
                        deviceType19999013List.add(device);
                    } else if (ProductManager.isModBusAc(device)) {
                        deviceType5FamilyList.add(device);
                    } else if (subDeviceType == 108) {
                        deviceType108Or141List.add(device);
                    } else if (subDeviceType == 112) {
                        deviceType112List.add(device);
                    }
                } else {
                    deviceOtherList.add(device);
                }
            }
            // The concatenation order decides the final order. For example, type 129 is collected
            // third but emitted fifth, after 65 and 66. Moving one of these lines reorders a whole
            // category without touching the bucketing.
            mDeviceList.addAll(deviceType22List);
            mDeviceList.addAll(deviceType23List);
            mDeviceList.addAll(deviceType65List);
            mDeviceList.addAll(deviceType66List);
            mDeviceList.addAll(deviceType129List);
            mDeviceList.addAll(deviceType19999012List);
            mDeviceList.addAll(deviceType18List);
            mDeviceList.addAll(deviceType14List);
            mDeviceList.addAll(deviceS2Lock);
            mDeviceList.addAll(deviceWiFiC1OrC1Pro);
            mDeviceList.addAll(deviceType107List);
            mDeviceList.addAll(deviceType1List);
            mDeviceList.addAll(deviceType102List);
            mDeviceList.addAll(deviceType9Or10List);
            mDeviceList.addAll(deviceType77Or78List);
            mDeviceList.addAll(deviceType0List);
            mDeviceList.addAll(deviceSubType3List);
            mDeviceList.addAll(deviceType38List);
            mDeviceList.addAll(deviceType38Group);
            mDeviceList.addAll(deviceType19List);
            mDeviceList.addAll(deviceType116List);
            mDeviceList.addAll(deviceType43List);
            mDeviceList.addAll(deviceType29Or2List);
            mDeviceList.addAll(deviceType5FamilyList);
            mDeviceList.addAll(deviceType58Or19999001List);
            mDeviceList.addAll(deviceType108Or141List);
            mDeviceList.addAll(deviceType144List);
            mDeviceList.addAll(deviceType112List);
            mDeviceList.addAll(deviceType128List);
            mDeviceList.addAll(deviceType57List);
            mDeviceList.addAll(deviceType120List);
            mDeviceList.addAll(deviceType6List);
            mDeviceList.addAll(deviceType59List);
            mDeviceList.addAll(deviceType32List);
            mDeviceList.addAll(deviceType7List);
            mDeviceList.addAll(deviceType119List);
            mDeviceList.addAll(deviceType60List);
            mDeviceList.addAll(deviceType146List);
            mDeviceList.addAll(deviceType33List);
            mDeviceList.addAll(deviceType30Or11Or67List);
            mDeviceList.addAll(deviceType8Or34List);
            mDeviceList.addAll(deviceType42Or35List);
            mDeviceList.addAll(deviceType4Or75Or105List);
            mDeviceList.addAll(deviceType127List);
            mDeviceList.addAll(deviceType37Or110Or76List);
            mDeviceList.addAll(deviceType3Or109Or73List);
            mDeviceList.addAll(deviceType39Or111Or74List);
            mDeviceList.addAll(deviceType133List);
            mDeviceList.addAll(deviceType134List);
            mDeviceList.addAll(deviceType70List);
            mDeviceList.addAll(deviceType126List);
            mDeviceList.addAll(deviceType52List);
            mDeviceList.addAll(deviceType106List);
            mDeviceList.addAll(deviceType139Or154List);
            mDeviceList.addAll(deviceType19999013List);
            mDeviceList.addAll(deviceType145List);
            mDeviceList.addAll(deviceType19999014List);
            mDeviceList.addAll(deviceType101List);
            mDeviceList.addAll(deviceType19999015List);
            // Distribution boxes, the 132/62 set and unmatched types close the list, in that
            // order.
            mDeviceList.addAll(deviceDistributionBoxList);
            mDeviceList.addAll(deviceType132Or62List);
            mDeviceList.addAll(deviceOtherList);
        } else {
            // In sequence mode all type buckets are bypassed. Unordered devices come first by
            // creation time, followed by ordered devices as DeviceSequenceSort ranks them.
            Collections.sort(unSequenceList, new DeviceCreateTimeSort());
            Collections.sort(sequenceList, new DeviceSequenceSort());
            mDeviceList.addAll(unSequenceList);
            mDeviceList.addAll(sequenceList);
        }
        return mDeviceList;
    }

    /**
     * 排序其他绑定智能设备
     *
     * @param devices 设备列表
     * @param hasLine 每组设备之后是否添加空设备作为分隔
     * @return 排序设备列表
     */
    public static List<Device> sortOtherDevices(List<Device> devices, boolean hasLine) {
        // Buckets are filled in input order and never re-sorted, except the scene-key bucket,
        // which sortSceneKeyScene regroups.
        List<Device> deviceType114List = new ArrayList<>();
        List<Device> sceneKeysScene = new ArrayList<>();
        List<Device> stickers = new ArrayList<>();
        List<Device> deviceType16List = new ArrayList<>();
        List<Device> deviceType81List = new ArrayList<>();
        List<Device> deviceSubtypeOneList = new ArrayList<>();
        List<Device> deviceSubtypeTwoList = new ArrayList<>();
        List<Device> deviceSubtypeThreeList = new ArrayList<>();
        List<Device> deviceOtherList = new ArrayList<>();
        // 场景按键类设备的类型及其排列顺序
        List<Integer> sequenceList = new ArrayList<>();
        sequenceList.add(62);
        sequenceList.add(15);
        sequenceList.add(63);
        sequenceList.add(50);
        sequenceList.add(132);
        sequenceList.add(51);
        for (Device device : devices) {
            int deviceType = device.getDeviceType();
            if (deviceType == 114) {
                deviceType114List.add(device);
                continue;
            } else if (sequenceList.contains(deviceType)) {
                sceneKeysScene.add(device);
                continue;
            } else if (deviceType == 16) {
                // A type 16 device counts as a sticker only when it has a non-empty model and
                // ProductManager.isStickers accepts that model. Stickers are emitted after the
                // plain type 16 devices.
                if (StringUtil.isEmpty(device.getModel())) {
                    deviceType16List.add(device);
                } else {
                    if (ProductManager.isStickers(device.getModel())) {
                        stickers.add(device);
                    } else {
                        deviceType16List.add(device);
                    }
                }
                continue;
            } else if (deviceType == 81) {
                deviceType81List.add(device);
                continue;
            } else if (deviceType == 93) {
                // For type 93, subtype 96 always goes to the third list. Otherwise a device is
                // kept only if isMixPadSensorByModel rejects its model, with subtype -1 placed
                // before -2. Other subtypes and accepted MixPad sensor models are left out of the
                // result.
                int type = device.getSubDeviceType();
                boolean  isMixPadSensor = ProductManager.getInstance().isMixPadSensorByModel(device.getModel());
                if (type == 96) {
                    deviceSubtypeThreeList.add(device);
                } else {
                    if (!isMixPadSensor) {
                        if (type == -1) {
                            deviceSubtypeOneList.add(device);
                        } else if (type == -2) {
                            deviceSubtypeTwoList.add(device);
                        }
                    }
                }
                continue;
            } else {
                deviceOtherList.add(device);
            }
        }
        List<Device> deviceList = new ArrayList<>();
        // This regroups sceneKeysScene in place before it is copied into the first segment, so the
        // copy sees the final order.
        sortSceneKeyScene(sceneKeysScene, sequenceList);
        //第一段
        List<Device> classicDevice1 = new ArrayList<>();
        classicDevice1.addAll(deviceType114List);
        if (CollectionUtils.isNotEmpty(sceneKeysScene)) {
            classicDevice1.addAll(sceneKeysScene);
        }
        classicDevice1.addAll(deviceType16List);
        classicDevice1.addAll(stickers);
        if (classicDevice1.size() > 0) {
            deviceList.addAll(classicDevice1);
            if (hasLine) {
                deviceList.add(new Device());
            }
        }
        //第二段
        if (deviceType81List.size() > 0) {
            deviceList.addAll(deviceType81List);
            if (hasLine) {
                deviceList.add(new Device());
            }
        }
        //第三段
        List<Device> classicDevice3 = new ArrayList<>();
        // Within segment three, subtype 96 comes first, then -1, then -2, whatever the input
        // order.
        classicDevice3.addAll(deviceSubtypeThreeList);
        classicDevice3.addAll(deviceSubtypeOneList);
        classicDevice3.addAll(deviceSubtypeTwoList);
        if (classicDevice3.size() > 0) {
            deviceList.addAll(classicDevice3);
            if (hasLine) {
                deviceList.add(new Device());
            }
        }

        //第四段
        if (deviceOtherList.size() > 0) {
            deviceList.addAll(deviceOtherList);
            if (hasLine) {
                deviceList.add(new Device());
            }
        }
        return deviceList;
    }

    /**
     * 按typeList中的类型顺序分组，每组内再排序
     *
     * @param deviceList 设备列表
     * @param typeList   设备类型顺序
     */
    private static void sortSceneKeyScene(List<Device> deviceList, List<Integer> typeList) {
        // Does nothing when either list is empty. Every device passed in needs a type present in
        // typeList, because get() returns a bucket only for those keys. sortOtherDevices
        // guarantees this by filtering with the same list.
        if (CollectionUtils.isNotEmpty(deviceList) && CollectionUtils.isNotEmpty(typeList)) {
            // The LinkedHashMap keeps its keys in typeList order, and that becomes the group order
            // of the output. Creating each key's list up front gives every accepted type a bucket
            // to add to.
            LinkedHashMap<Integer, List<Device>> sceneKeyMap = new LinkedHashMap<>();
            for (Integer type : typeList) {
                sceneKeyMap.put(type, new ArrayList<Device>());
            }

            for (Device device : deviceList) {
                int deviceType = device.getDeviceType();
                List<Device> deviceArrayList = sceneKeyMap.get(deviceType);
                deviceArrayList.add(device);
            }
            // values() is a live view in key insertion order. The per-type lists are separate
            // objects, so clearing deviceList afterwards leaves them intact. For example, typeList
            // [62,15,63,50,132,51] with devices of types 132, 62, 132 yields the 62 device first
            // and then both 132 devices.
            Collection<List<Device>> deviceListCollection = sceneKeyMap.values();
            for (List<Device> devices : deviceListCollection) {
                sortDeviceList(devices);
            }

            // The result is returned by clearing and refilling the caller's list, since the method
            // has no return value.
            deviceList.clear();

            for (Collection<Device> devices : deviceListCollection) {
                deviceList.addAll(devices);
            }
        }
    }

    /**
     * Two sorts combine into one ordering. Collections.sort is stable, so sorting by model and
     * then by creation time orders devices by creation time, with ties keeping model order.
     * Swapping the two sorts would make model the primary key.
     */
    private static void sortDeviceList(List<Device> deviceList) {
        if (CollectionUtils.isNotEmpty(deviceList)) {
            Collections.sort(deviceList, new Comparator<Device>() {
                @Override
                public int compare(Device lhs, Device rhs) {
                    String preModel = lhs.getModel();
                    String lastModel = rhs.getModel();
                    // String.compareTo compares UTF-16 code units, so uppercase letters sort
                    // before lowercase ones.
                    return preModel.compareTo(lastModel);
                }
            });

            Collections.sort(deviceList, new Comparator<Device>() {
                @Override
                public int compare(Device lhs, Device rhs) {
                    // The difference is reduced to its sign, so the comparator returns only -1, 0
                    // or 1. For example, times 1500 and 1200 give 300, which becomes 1 and places
                    // lhs after rhs.
                    float result = lhs.getCreateTime() - rhs.getCreateTime();
                    if (result > 0f) {
                        return 1;
                    } else if (result < 0f) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            });
        }
    }

    /**
     * 排序安防设备
     *
     * @param devices 设备列表
     * @return 排序设备列表
     */
    public static List<Device> sortSecurityDevices(List<Device> devices) {
        // Only the thirteen listed types are kept, and every other device is left out of the
        // returned list. Each bucket keeps input order.
        List<Device> deviceType21List = new ArrayList<>();
        List<Device> deviceType130List = new ArrayList<>();
        List<Device> deviceType107List = new ArrayList<>();
        List<Device> deviceType26List = new ArrayList<>();
        List<Device> deviceType46List = new ArrayList<>();
        List<Device> deviceType47List = new ArrayList<>();
        List<Device> deviceType48List = new ArrayList<>();
        List<Device> deviceType49List = new ArrayList<>();
        List<Device> deviceType27List = new ArrayList<>();
        List<Device> deviceType25List = new ArrayList<>();
        List<Device> deviceType55List = new ArrayList<>();
        List<Device> deviceType54List = new ArrayList<>();
        List<Device> deviceType56List = new ArrayList<>();
        for (Device device : devices) {
            int deviceType = device.getDeviceType();
            if (deviceType == 21) {
                deviceType21List.add(device);
            } else if (deviceType == 130) {
                deviceType130List.add(device);
            } else if (deviceType == 107) {
                deviceType107List.add(device);
            } else if (deviceType == 26) {
                deviceType26List.add(device);
            } else if (deviceType == 46) {
                deviceType46List.add(device);
            } else if (deviceType == 47) {
                deviceType47List.add(device);
            } else if (deviceType == 48) {
                deviceType48List.add(device);
            } else if (deviceType == 49) {
                deviceType49List.add(device);
            } else if (deviceType == 27) {
                deviceType27List.add(device);
            } else if (deviceType == 25) {
                deviceType25List.add(device);
            } else if (deviceType == 55) {
                deviceType55List.add(device);
            } else if (deviceType == 54) {
                deviceType54List.add(device);
            } else if (deviceType == 56) {
                deviceType56List.add(device);
            }
        }
        // The output order differs from the bucketing order: type 107 first, then 130, then 21,
        // and so on down to 56.
        List<Device> deviceList = new ArrayList<>();
        deviceList.addAll(deviceType107List);
        deviceList.addAll(deviceType130List);
        deviceList.addAll(deviceType21List);
        deviceList.addAll(deviceType26List);
        deviceList.addAll(deviceType46List);
        deviceList.addAll(deviceType47List);
        deviceList.addAll(deviceType48List);
        deviceList.addAll(deviceType49List);
        deviceList.addAll(deviceType27List);
        deviceList.addAll(deviceType25List);
        deviceList.addAll(deviceType55List);
        deviceList.addAll(deviceType54List);
        deviceList.addAll(deviceType56List);
        return deviceList;
    }

    /**
     * 将设备按类型归类排序
     *
     * @param devices           设备列表
     * @param clzList           不为null时，部分类型的设备按类型分组放入此列表，不再加入返回列表
     * @param hasCombinedDevice 每组设备之后是否添加空设备作为分隔
     * @param onlyNoRoom        为true时不再单独归类无房间的设备
     * @param noSelfAlone       为true时只添加遥控器下的子设备，不添加遥控器本身
     * @return 排序设备列表
     */
    public static List<Device> sortDevices(List<Device> devices, List<List<Device>> clzList, boolean hasCombinedDevice, boolean onlyNoRoom, boolean noSelfAlone) {
        // On empty input the caller's clzList is still cleared, so it never keeps groups from an
        // earlier call.
        List<Device> mDeviceList = new ArrayList<>();
        if (devices == null || devices.isEmpty()) {
            if (clzList != null) {
                clzList.clear();
            }
            return mDeviceList;
        }

        List<Device> deviceType20List = new ArrayList<>();
        List<Device> deviceType57List = new ArrayList<>();
        List<Device> deviceType120List = new ArrayList<>();
        List<Device> deviceType1List = new ArrayList<>();
        List<Device> deviceType0List = new ArrayList<>();
        List<Device> deviceType38List = new ArrayList<>();
        List<Device> deviceType19List = new ArrayList<>();
        List<Device> deviceType116List = new ArrayList<>();
        List<Device> deviceType2List = new ArrayList<>();
        List<Device> deviceType5Or6Or32Or33Or11List = new ArrayList<>();
        List<Device> deviceType11List = new ArrayList<>();
        List<Device> deviceType5List = new ArrayList<>();
        List<Device> deviceType6List = new ArrayList<>();
        List<Device> deviceType32List = new ArrayList<>();
        List<Device> deviceType33List = new ArrayList<>();
        List<Device> deviceType107List = new ArrayList<>();
        List<Device> deviceType21List = new ArrayList<>();
        List<Device> curtainList = new ArrayList<>();
        List<Device> deviceType9Or10Or17List = new ArrayList<>();
        List<Device> deviceType66List = new ArrayList<>();
        List<Device> deviceType65List = new ArrayList<>();
        List<Device> deviceType26List = new ArrayList<>();
        List<Device> deviceType46To49List = new ArrayList<>();
        List<Device> deviceType22List = new ArrayList<>();
        List<Device> deviceType23List = new ArrayList<>();
        List<Device> deviceType27List = new ArrayList<>();
        List<Device> deviceType55List = new ArrayList<>();
        List<Device> deviceType25List = new ArrayList<>();
        List<Device> deviceType54List = new ArrayList<>();
        List<Device> deviceType56List = new ArrayList<>();
        List<Device> deviceType14List = new ArrayList<>();
        List<Device> deviceType16List = new ArrayList<>();
        List<Device> deviceType62Or132Or15List = new ArrayList<>();
        List<Device> deviceOtherList = new ArrayList<>();
        List<Device> deviceType43List = new ArrayList<>();
        List<Device> deviceTypeS20List = new ArrayList<>();
        List<Device> deviceTypeYDList = new ArrayList<>();
        List<Device> deviceTypeCLHList = new ArrayList<>();
        List<Device> deviceType30List = new ArrayList<>();
        List<Device> noRoomDeviceList = new ArrayList<>();
        List<Device> deviceType36List = new ArrayList<>();
        List<Device> deviceType108List = new ArrayList<>();
        List<Device> deviceType112List = new ArrayList<>();

        ProductManager manager = ProductManager.getInstance();
        DeviceDao deviceDao = DeviceDao.getInstance();
        for (Device device : devices) {
            int deviceType = device.getDeviceType();
            int appDeviceId = device.getAppDeviceId();
            final String model = device.getModel();
            // inFloorList marks devices that stay in their type buckets even without a room. These
            // are devices ProductManager.isWifiDevice accepts and the types
            // isClassificationDeviceType lists.
            boolean inFloorList = ProductManager.getInstance().isWifiDevice(device) || isClassificationDeviceType(deviceType);

            // 非wifi、非分类设备且没有房间
            if (!inFloorList && TextUtils.isEmpty(device.getRoomId()) && !onlyNoRoom) {
                noRoomDeviceList.add(device);
                continue;
            }
            // This check follows the no-room split. An RF sub-device without a room first enters
            // noRoomDeviceList and is then dropped when the recursive pass reaches this check, so
            // it never appears in the result either way.
            if (ProductManager.isRFSonDevice(device)) {
                continue;
            }

            // Checks run in order and the first match wins. Several also test appDeviceId, so a
            // device of another type with appDeviceId 13, 10, 6 or 4 is claimed by these early
            // buckets.
            if (deviceType == 20 || appDeviceId == 13) {
                deviceType20List.add(device);
                continue;
            } else if (deviceType == 11 || appDeviceId == 10) {
                deviceType11List.add(device);
                continue;
            } else if (deviceType == 5 && appDeviceId != 65533) {
                deviceType5List.add(device);
                continue;
            } else if (DeviceUtil.isCurtain(deviceType)) {
                //窗帘
                curtainList.add(device);
                continue;
            } else if (deviceType == 16 || appDeviceId == 6) {
                deviceType16List.add(device);
                continue;
            } else if (deviceType == 62 || deviceType == 132 || deviceType == 15 || appDeviceId == 4) {
                deviceType62Or132Or15List.add(device);
                continue;
            } else if (manager.isS20(deviceType)) {
                // Devices that manager.isS20 accepts are split by model. Those that
                // isYDSmartSocket or isYDSmartSocket_S31 accept go to deviceTypeYDList, and the
                // rest go to deviceTypeS20List. Both lists are later appended after type 43.
                if (manager.isYDSmartSocket(model) || manager.isYDSmartSocket_S31(model)) {
                    deviceTypeYDList.add(device);
                } else {
                    deviceTypeS20List.add(device);
                }
                continue;
            } else if (manager.isCLH(deviceType)) {
                deviceTypeCLHList.add(device);
                continue;
            } else if (deviceType == 36
                    || deviceType == 5 && device.getAppDeviceId() == 65533) {
                deviceType36List.add(device);
                continue;
            } else if (deviceType == 0) {
                deviceType0List.add(device);
                continue;
            } else if (deviceType == 1) {
                deviceType1List.add(device);
                continue;
            } else if (deviceType == 2) {
                deviceType2List.add(device);
                continue;
            } else if (deviceType == 9 || deviceType == 10) {
                deviceType9Or10Or17List.add(device);
                continue;
            } else if (deviceType == 32) {
                deviceType32List.add(device);
                continue;
            } else if (deviceType == 33) {
                deviceType33List.add(device);
                continue;
            } else if (deviceType == 65) {
                deviceType65List.add(device);
                continue;
            } else if (deviceType == 66) {
                deviceType66List.add(device);
                continue;
            } else if (deviceType == 107) {
                deviceType107List.add(device);
                continue;
            } else if (deviceType == 108) {
                deviceType108List.add(device);
                continue;
            } else if (deviceType == 6) {
                deviceType6List.add(device);
                continue;
            } else if (deviceType == 14) {
                deviceType14List.add(device);
                continue;
            } else if (deviceType == 17) {
                deviceType9Or10Or17List.add(device);
                continue;
            } else if (deviceType == 19) {
                deviceType19List.add(device);
                continue;
            } else if (deviceType == 30) {
                deviceType30List.add(device);
                continue;
            } else if (deviceType == 38) {
                deviceType38List.add(device);
                continue;
            } else if (deviceType == 43) {
                deviceType43List.add(device);
                continue;
            } else if (deviceType == 102) {
                // Type 102 shares the type 1 bucket, just as type 17 shares the 9/10 bucket, so
                // each pair is emitted together.
                deviceType1List.add(device);
                continue;
            } else if (deviceType == 112) {
                deviceType112List.add(device);
                continue;
            } else if (deviceType == 116) {
                deviceType116List.add(device);
                continue;
            } else if (deviceType == 120) {
                deviceType120List.add(device);
                continue;
            } else if (deviceType == 21) {
                deviceType21List.add(device);
                continue;
            } else if (deviceType == 22) {
                deviceType22List.add(device);
                continue;
            } else if (deviceType == 23) {
                deviceType23List.add(device);
                continue;
            } else if (deviceType == 25) {
                deviceType25List.add(device);
                continue;
            } else if (deviceType == 26) {
                deviceType26List.add(device);
                continue;
            } else if (deviceType == 27) {
                deviceType27List.add(device);
                continue;
            } else if (deviceType >= 46 && deviceType <= 49) {
                deviceType46To49List.add(device);
                continue;
            } else if (deviceType == 54) {
                deviceType54List.add(device);
                continue;
            } else if (deviceType == 55) {
                deviceType55List.add(device);
                continue;
            } else if (deviceType == 56) {
                deviceType56List.add(device);
                continue;
            } else if (deviceType == 57) {
                deviceType57List.add(device);
                continue;
            }
            // Anything unmatched falls through to deviceOtherList, which is emitted last.
            deviceOtherList.add(device);
        }
        // 不在分组中的设备数量
        int count = devices.size();
        //将设备分组
        if (clzList != null) {
            // clzList is rebuilt from scratch. Each non-empty classified bucket is added as its
            // own list, in the order 65, 66, 22, 23, 107, 21, 46-49, 26, 27, 55, 25, 54, 56.
            clzList.clear();

            if (!deviceType65List.isEmpty()) {
                clzList.add(deviceType65List);
                count -= deviceType65List.size();
            }

            if (!deviceType66List.isEmpty()) {
                clzList.add(deviceType66List);
                count -= deviceType66List.size();
            }

            if (!deviceType22List.isEmpty()) {
                clzList.add(deviceType22List);
                count -= deviceType22List.size();
            }

            if (!deviceType23List.isEmpty()) {
                clzList.add(deviceType23List);
                count -= deviceType23List.size();
            }

            if (!deviceType107List.isEmpty()) {
                clzList.add(deviceType107List);
                count -= deviceType107List.size();
            }

            if (!deviceType21List.isEmpty()) {
                clzList.add(deviceType21List);
                count -= deviceType21List.size();
            }

            if (!deviceType46To49List.isEmpty()) {
                clzList.add(deviceType46To49List);
                count -= deviceType46To49List.size();
            }

            if (!deviceType26List.isEmpty()) {
                clzList.add(deviceType26List);
                count -= deviceType26List.size();
            }

            if (!deviceType27List.isEmpty()) {
                clzList.add(deviceType27List);
                count -= deviceType27List.size();
            }

            if (!deviceType55List.isEmpty()) {
                clzList.add(deviceType55List);
                count -= deviceType55List.size();
            }

            if (!deviceType25List.isEmpty()) {
                clzList.add(deviceType25List);
                count -= deviceType25List.size();
            }

            if (!deviceType54List.isEmpty()) {
                clzList.add(deviceType54List);
                count -= deviceType54List.size();
            }

            if (!deviceType56List.isEmpty()) {
                clzList.add(deviceType56List);
                count -= deviceType56List.size();
            }
        }

        // deviceListFinal starts with type 2. The merged 43/S20/YD list is either appended to it
        // or, in the case below, placed ahead of everything.
        List<Device> deviceListFinal = new ArrayList<>();
        deviceListFinal.addAll(deviceType2List);
        // S20 and YD sockets are folded into the type 43 list, so all three move as one block.
        deviceType43List.addAll(deviceTypeS20List);
        deviceType43List.addAll(deviceTypeYDList);
        // When clzList is given and fewer than three devices remain outside groups, the 43/S20/YD
        // list goes straight to the front with no separator. One blank Device precedes it only
        // when no group was formed. For example, 5 devices with 3 of type 65 leave count 2, so
        // this branch runs; with clzList null, the list goes after type 2 instead.
        if (clzList != null && count < 3) {
            if (clzList.isEmpty()) {
                mDeviceList.add(new Device());
            }
            mDeviceList.addAll(deviceType43List);
        } else {
            deviceListFinal.addAll(deviceType43List);
        }

        // Types 5, 6, 32, 33 and 11 (11 also covering appDeviceId 10) are emitted as one block, in
        // that order.
        deviceType5Or6Or32Or33Or11List.addAll(deviceType5List);
        deviceType5Or6Or32Or33Or11List.addAll(deviceType6List);
        deviceType5Or6Or32Or33Or11List.addAll(deviceType32List);
        deviceType5Or6Or32Or33Or11List.addAll(deviceType33List);
        deviceType5Or6Or32Or33Or11List.addAll(deviceType11List);
        // No-room devices are sorted by a recursive call with onlyNoRoom true, clzList null and no
        // separators. They are bucketed by type with all classified types kept, and the recursion
        // stops after one level.
        if (!noRoomDeviceList.isEmpty() && !onlyNoRoom) {
            // 无房间的设备单独排序
            noRoomDeviceList = sortDevices(noRoomDeviceList, null, false, true, noSelfAlone);
        }
        // The no-room block is the first block added here. As a single block, it gets only one
        // trailing separator when hasCombinedDevice is set.
        addDevices(mDeviceList, noRoomDeviceList, hasCombinedDevice);

        addDevices(mDeviceList, deviceType20List, hasCombinedDevice);
        addDevices(mDeviceList, deviceType57List, hasCombinedDevice);
        addDevices(mDeviceList, deviceType120List, hasCombinedDevice);
        addDevices(mDeviceList, deviceType1List, hasCombinedDevice);
        addDevices(mDeviceList, deviceType0List, hasCombinedDevice);
        addDevices(mDeviceList, deviceType38List, hasCombinedDevice);
        addDevices(mDeviceList, deviceType19List, hasCombinedDevice);
        addDevices(mDeviceList, deviceType116List, hasCombinedDevice);
        addDevices(mDeviceList, deviceListFinal, hasCombinedDevice);
        addDevices(mDeviceList, deviceTypeCLHList, hasCombinedDevice);
        addDevices(mDeviceList, deviceType5Or6Or32Or33Or11List, hasCombinedDevice);
        addDevices(mDeviceList, deviceType36List, hasCombinedDevice);
        addDevices(mDeviceList, deviceType108List, hasCombinedDevice);
        addDevices(mDeviceList, deviceType112List, hasCombinedDevice);

        // Buckets already given to clzList are skipped here, so each classified device appears
        // either in clzList or in the returned list, never both.
        if (clzList == null) {
            addDevices(mDeviceList, deviceType107List, hasCombinedDevice);
            addDevices(mDeviceList, deviceType21List, hasCombinedDevice);
        }

        addDevices(mDeviceList, curtainList, hasCombinedDevice);//窗帘
        addDevices(mDeviceList, deviceType9Or10Or17List, hasCombinedDevice);
        if (clzList == null) {
            addDevices(mDeviceList, deviceType65List, hasCombinedDevice);
            addDevices(mDeviceList, deviceType66List, hasCombinedDevice);
            addDevices(mDeviceList, deviceType46To49List, hasCombinedDevice);
            addDevices(mDeviceList, deviceType26List, hasCombinedDevice);
            addDevices(mDeviceList, deviceType22List, hasCombinedDevice);
            addDevices(mDeviceList, deviceType23List, hasCombinedDevice);
            addDevices(mDeviceList, deviceType27List, hasCombinedDevice);
            addDevices(mDeviceList, deviceType55List, hasCombinedDevice);
            addDevices(mDeviceList, deviceType25List, hasCombinedDevice);
            addDevices(mDeviceList, deviceType54List, hasCombinedDevice);
            addDevices(mDeviceList, deviceType56List, hasCombinedDevice);
        }
        addDevices(mDeviceList, deviceType14List, hasCombinedDevice);

        // 每个遥控器与其子设备为一组
        for (Device device : deviceType30List) {
            List<Device> allDevice = new ArrayList<>();
            allDevice.addAll(deviceDao.getAlloneSunDevice(device));
            if (!noSelfAlone) {
                allDevice.add(device);
            }
            addDevices(mDeviceList, allDevice, hasCombinedDevice);
        }

        addDevices(mDeviceList, deviceType16List, hasCombinedDevice);
        addDevices(mDeviceList, deviceType62Or132Or15List, hasCombinedDevice);
        addDevices(mDeviceList, deviceOtherList, hasCombinedDevice);
        return mDeviceList;
    }

    /**
     * Lists the types that stay out of the no-room split even when roomId is empty. These are the
     * types sortDevices can move into clzList, except 65, 66 and 107, which are grouped there but
     * not listed here.
     */
    private static boolean isClassificationDeviceType(int deviceType) {
        switch (deviceType) {
            case 21:
            case 22:
            case 23:
            case 25:
            case 26:
            case 27:
            case 46:
            case 47:
            case 48:
            case 49:
            case 54:
            case 55:
            case 56:
                return true;
            default:
                return false;
        }

    }

    /**
     * 添加子设备列表
     *
     * @param mDeviceList     设备列表
     * @param tempDeviceList  子设备列表
     * @param hasCombinedList 是否在子设备列表后添加空设备作为分隔
     */
    private static void addDevices(List<Device> mDeviceList, List<Device> tempDeviceList
            , boolean hasCombinedList) {
        // An empty bucket adds nothing, not even a separator, so blank Devices only ever follow
        // real content. tempDeviceList has to be non-null.
        final boolean hasTempDeviceList = !tempDeviceList.isEmpty();
        if (hasTempDeviceList) {
            mDeviceList.addAll(tempDeviceList);
            if (hasCombinedList) {
                // The blank Device marks a block boundary for the caller and carries no data from
                // the bucket.
                mDeviceList.add(new Device());
            }
        }
    }

}
