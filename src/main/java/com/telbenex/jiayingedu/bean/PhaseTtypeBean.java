/*
 * Read-only holder for the phase list, each entry an int id and a name; the list stays null when
 * the reply omits it.
 */
package com.telbenex.jiayingedu.bean;

import java.util.List;

/**
 * Phase list.
 */
public class PhaseTtypeBean {
    private List<PhaseBean> phaseList;

    public List<PhaseBean> getPhaseList() {
        return phaseList;
    }

    public static class PhaseBean {
        private int phaseId;
        private String phaseName;

        public int getPhaseId() {
            return phaseId;
        }

        public String getPhaseName() {
            return phaseName;
        }
    }
}
