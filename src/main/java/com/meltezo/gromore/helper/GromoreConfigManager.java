/*
 * Process-wide singleton that holds the latest ad config and answers which position id to use for
 * an ad type. updateConfigBean swaps the config and then rebuilds two lookups from posId to ad
 * type and ad id. Those lookups are rebuilt and read under the same lock, so readers never see a
 * half-filled map. getPosIdByAdTypeByStepRule chooses a posId from eCPM step tiers using the value
 * last passed to updateLastEcpm. It falls back to the plain ad-type mapping whenever no eCPM has
 * been recorded or the tiers are missing.
 */
package com.meltezo.gromore.helper;

import android.text.TextUtils;

import com.meltezo.base.sdk.log.DLog;
import com.meltezo.gromore.net.bean.GromoreConfigBean;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GromoreConfigManager {
    /**
     * Volatile so a config set on one thread is seen by readers on others without locking.
     */
    private volatile GromoreConfigBean configBean;
    private final HashMap<String, Integer> adTypeMap = new HashMap<>();
    private final HashMap<String, Integer> adIdMap = new HashMap<>();
    /**
     * A value of exactly 0 makes the step rule use the default mapping, so passing 0 to
     * updateLastEcpm also restores that path.
     */
    private volatile double lastEcpm = 0;

    private GromoreConfigManager() {
    }

    public static GromoreConfigManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Shares the instance lock with the two getters, so a lookup waits until the rebuild finishes.
     */
    private synchronized void resetAdInfoMap() {
        adTypeMap.clear();
        adIdMap.clear();
        if (configBean != null) {
            if (configBean.getThirdPosInfo() != null) {
                for (GromoreConfigBean.ThirdPosInfo tmpPos : configBean.getThirdPosInfo()) {
                    // Each entry has its own try, so a failing entry is skipped and the remaining
                    // ones are still loaded.
                    try {
                        String posId = tmpPos.getPosId();
                        if (!TextUtils.isEmpty(posId)) {
                            // Entries with an empty posId are skipped, a null ad type or ad id is
                            // stored as 0, and a repeated posId keeps the last entry's values.
                            int adType = tmpPos.getAdType() == null ? 0 : tmpPos.getAdType();
                            int adId = tmpPos.getAdId() == null ? 0 : tmpPos.getAdId();

                            adTypeMap.put(posId, adType);
                            adIdMap.put(posId, adId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public void updateConfigBean(GromoreConfigBean bean) {
        this.configBean = bean;
        // The field is written before the rebuild takes the lock, so for a short time the new
        // config can be visible while the maps still hold the old data.
        resetAdInfoMap();
    }

    public boolean getSkipRewardCheck() {
        if (configBean != null) {
            return configBean.getSkipReward();
        }
        return false;
    }

    public String getPosIdByAdType(int adType) {
        String posId = null;
        // Returns null when there is no config, no mapping, or no entry for the ad type.
        if (configBean == null) {
            return posId;
        }
        Map<String, String> gromorePosInfo = configBean.getGromorePosInfo();
        if (gromorePosInfo != null) {
            // Keys are the decimal text of the ad type, so ad type 3 looks up "3".
            posId = gromorePosInfo.get(String.valueOf(adType));
        }
        return posId;
    }

    public void updateLastEcpm(double ecpm) {
        this.lastEcpm = ecpm;
    }

    private void dumpStepPosInfoList(List<GromoreConfigBean.StepPosInfo> stepInfoList) {
        if (stepInfoList != null) {
            if (!stepInfoList.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                sb.append("StepPosInfoList: [");
                for (GromoreConfigBean.StepPosInfo tmp : stepInfoList) {
                    sb.append("{");
                    sb.append("posId: ").append(tmp.getPosId()).append(", ");
                    sb.append("maxEcpm: ").append(tmp.getMaxEcpm()).append(", ");
                    sb.append("max: ").append(tmp.getMax());
                    sb.append("}, ");
                }
                sb.append("]");
                // Writes to standard output, not through DLog.
                System.out.println(sb);
            }
        }
    }

    /**
     * Worked example with tiers sorted as A:10, B:50, C:100. If lastEcpm is 30, B is chosen. If
     * lastEcpm is 50, B is also chosen because the bound is inclusive. If lastEcpm is 120, no tier
     * matches, so the first tier flagged max is used, or C if none is flagged.
     */
    public String getPosIdByAdTypeByStepRule(int adType) {
        // One read, so a refresh mid-pick can't swap the config between the checks below.
        GromoreConfigBean configBean = this.configBean;
        if (configBean == null) {
            return null;
        }

        String gromorePosId = null;

        // 首次使用时候没有最近的ecpm
        if (lastEcpm == 0) {
            return getPosIdByAdType(adType);
        }

        // 没有策略信息，用以前的默认的
        if (configBean.getGromoreStepMap() == null) {
            return getPosIdByAdType(adType);
        } else {
            if (configBean.getGromoreStepMap().isEmpty()) {
                return getPosIdByAdType(adType);
            }
        }

        List<GromoreConfigBean.StepPosInfo> stepInfoList = configBean.getGromoreStepMap().get(String.valueOf(adType));
        if (stepInfoList == null) {
            return getPosIdByAdType(adType);
        }
        // 为空了，用以前的默认的
        if (stepInfoList.isEmpty()) {
            return getPosIdByAdType(adType);
        }

        dumpStepPosInfoList(stepInfoList);

        // 对阶梯数据的副本进行排序，从小到大进行排序，共享的配置不动
        stepInfoList = new ArrayList<>(stepInfoList);
        stepInfoList.sort(Comparator.comparingLong(GromoreConfigBean.StepPosInfo::getMaxEcpm));

        dumpStepPosInfoList(stepInfoList);

        DLog.d("GromoreConfigManager: lastEcpm = " + lastEcpm);

        // 取posId
        // 逻辑：最近浮动的ecpm在哪一个阶梯区间里面，就使用对应的广告位posId
        for (int i = 0; i < stepInfoList.size(); i++) {
            GromoreConfigBean.StepPosInfo tmpStepInfo = stepInfoList.get(i);
            // lastEcpm is a double compared against a long bound, and it is re-read on each pass,
            // so a concurrent update can change which tier matches.
            if (lastEcpm <= tmpStepInfo.getMaxEcpm()) {
                gromorePosId = tmpStepInfo.getPosId();
                break;
            }
        }

        // 如果上述取不到id，就取tag标签里面是max的那个，没有的话就拿最大ecpm的那个
        if (TextUtils.isEmpty(gromorePosId)) {
            // 找到max字段=true的
            for (GromoreConfigBean.StepPosInfo tmpStepInfo : stepInfoList) {
                // Scans in ascending eCPM order, so among several flagged tiers the one with the
                // lowest eCPM wins.
                if (tmpStepInfo.getMax()) {
                    gromorePosId = tmpStepInfo.getPosId();
                    break;
                }
            }
        }

        // 没匹配到就用最大ecpm的那个
        if (TextUtils.isEmpty(gromorePosId)) {
            // The list was checked as non-empty above, so this index is always valid; it points to
            // the tier with the highest eCPM.
            int lastIndex = stepInfoList.size() - 1;
            gromorePosId = stepInfoList.get(lastIndex).getPosId();
        }

        // Covers a chosen tier whose own posId is empty, which sends the call back to the default
        // mapping.
        if (TextUtils.isEmpty(gromorePosId)) {
            return getPosIdByAdType(adType);
        }

        return gromorePosId;
    }

    public synchronized Integer getAdTypeByPosId(String posId) {
        // Returns null for an empty posId, and also for a posId absent from the last rebuilt map.
        if (TextUtils.isEmpty(posId)) {
            return null;
        }

        return adTypeMap.get(posId);
    }

    public synchronized Integer getAdIdByPosId(String posId) {
        if (TextUtils.isEmpty(posId)) {
            return null;
        }

        return adIdMap.get(posId);
    }

    /**
     * 获取锁id
     *
     * @return 返回锁1或者锁2的id，互斥锁1优先级高
     */
    public String getLockPosId(boolean showLock1, boolean showLock2) {
        // Lock 1 wins when both flags are true, and null is returned when neither flag is set or
        // there is no config.
        if (configBean == null) {
            return null;
        }
        if (showLock1) {
            return configBean.getGromoreLock1PosId();
        } else if (showLock2) {
            return configBean.getGromoreLock2PosId();
        }
        return null;
    }


    /**
     * Holder idiom: the instance is created on the first getInstance call, and the JVM's class
     * initialization makes that creation thread-safe.
     */
    private static class SingletonHolder {
        private static final GromoreConfigManager INSTANCE = new GromoreConfigManager();
    }
}
