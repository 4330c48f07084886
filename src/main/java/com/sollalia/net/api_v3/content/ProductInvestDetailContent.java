/*
 * Declares Row, a mutable record of one investment entry with an id, name, financing channel,
 * assets, strategy and capital, each with a getter and a setter. Unlike the other types in this
 * document, Row's fields carry no kt annotation.
 */
package com.sollalia.net.api_v3.content;

import com.sollalia.net.api_v2.content.Content;

public class ProductInvestDetailContent extends Content {
    private static final long serialVersionUID = 1l;

    public static class Row extends Content {
        private static final long serialVersionUID = 1l;

        private String id;
        private String name;
        private String finChannel;
        private String assets;
        private String investStrategy;
        /**
         * The only numeric field, a long, so it holds whole amounts only; the other five fields
         * are strings.
         */
        private long capital;

        public String getId() {
            return id;
        }

        /**
         * Setters store what they are given without checks, so a null passed in is kept as null.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFinChannel() {
            return finChannel;
        }

        public void setFinChannel(String finChannel) {
            this.finChannel = finChannel;
        }

        public String getAssets() {
            return assets;
        }

        public void setAssets(String assets) {
            this.assets = assets;
        }

        public String getInvestStrategy() {
            return investStrategy;
        }

        public void setInvestStrategy(String investStrategy) {
            this.investStrategy = investStrategy;
        }

        public long getCapital() {
            return capital;
        }

        public void setCapital(long capital) {
            this.capital = capital;
        }
    }
}
