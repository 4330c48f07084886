/*
 * Holds a list of assessments whose getter returns the stored list as it is; reading the current
 * level means taking the final element, and a null or empty list leaves no level to read.
 */
package com.sollalia.net.api_v3.content;

import com.sollalia.net.api_v2.content.Content;

import java.util.List;

import unnamed.kt;

/**
 * The user's risk assessments, oldest first; the last one is the current level.
 */
public class RiskAssessmentContent extends Content {

    private static final long serialVersionUID = 1L;

    @kt
    private List<RiskAssessment> list;

    public List<RiskAssessment> getList() {
        return list;
    }

    public static class RiskAssessment extends Content {

        private static final long serialVersionUID = 1L;

        /**
         * "0" high, "1" middle, "2" low.
         */
        @kt
        private String level;

        public String getLevel() {
            return level;
        }
    }
}
