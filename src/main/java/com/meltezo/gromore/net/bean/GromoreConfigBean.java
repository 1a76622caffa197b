/*
 * Gson fills this plain holder from the server's config JSON, and it offers getters only.
 * GromoreConfigManager.updateConfigBean takes it and answers the posId lookups: by ad type and
 * eCPM step, by posId back to adType and adId, and for lock posIds and the skip-reward flag. Keys
 * missing from the JSON leave object fields null, booleans false and longs 0.
 */
package com.meltezo.gromore.net.bean;

import java.util.List;
import java.util.Map;

/**
 * The GroMore config as the server's JSON gives it.
 */
public class GromoreConfigBean {
    /**
     * Maps third-party posIds to their adType and adId. This field is null when the JSON has no
     * thirdPosInfo key.
     */
    private List<ThirdPosInfo> thirdPosInfo;
    /**
     * Read back through getSkipRewardCheck; it stays false until a config with the flag is loaded.
     */
    private boolean skipReward;
    /**
     * adType (decimal) to posId.
     */
    private Map<String, String> gromorePosInfo;
    /**
     * adType (decimal) to its eCPM steps.
     */
    private Map<String, List<StepPosInfo>> gromoreStepMap;
    /**
     * Returned when the first lock flag is set; lock2 is returned when only the second flag is
     * set, and null when neither is.
     */
    private String gromoreLock1PosId;
    private String gromoreLock2PosId;

    public List<ThirdPosInfo> getThirdPosInfo() {
        return thirdPosInfo;
    }

    public boolean getSkipReward() {
        return skipReward;
    }

    public Map<String, String> getGromorePosInfo() {
        return gromorePosInfo;
    }

    public Map<String, List<StepPosInfo>> getGromoreStepMap() {
        return gromoreStepMap;
    }

    public String getGromoreLock1PosId() {
        return gromoreLock1PosId;
    }

    public String getGromoreLock2PosId() {
        return gromoreLock2PosId;
    }

    public static class ThirdPosInfo {
        private String posId;
        /**
         * Boxed, so a JSON null stays null; the manager's lookups then return 0 for this posId.
         */
        private Integer adType;
        private Integer adId;

        public String getPosId() {
            return posId;
        }

        public Integer getAdType() {
            return adType;
        }

        public Integer getAdId() {
            return adId;
        }
    }

    public static class StepPosInfo {
        private String posId;
        /**
         * Upper eCPM bound of this step. The step rule picks the lowest bound that is at least the
         * last eCPM. For example, 250 against bounds 100, 300 and 500 picks 300, and 100 picks 100
         * itself.
         */
        private long maxEcpm;
        /**
         * Marks the step used when the last eCPM is above every bound. When no step is marked, the
         * highest bound wins instead.
         */
        private boolean max;

        public String getPosId() {
            return posId;
        }

        public long getMaxEcpm() {
            return maxEcpm;
        }

        public boolean getMax() {
            return max;
        }
    }
}
