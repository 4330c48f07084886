/*
 * Serializable pair of a string id and a display label. Its static methods each build a new fixed
 * list of option pairs, such as loan purposes, housing, education, marital status, years lived,
 * company types and segments, tenure, financial types and maturity. toString yields only the
 * label, while toPairString joins both as id=label, e.g. OWN=Own.
 */
package com.sollalia.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class KeyValue implements Serializable {
    /**
     * An explicit serialVersionUID, so deserialization does not depend on a computed class hash.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Machine value of the option, e.g. RENT; label holds the text shown to the user.
     */
    private String id;
    private String label;
    /**
     * Leaves id and label null, so toString returns null until setLabel is called.
     */
    public KeyValue(){
        
    }
    
    /**
     * Goes through the setters, so subclass overrides of setId or setLabel apply here too.
     */
    public KeyValue(String id, String label){
        setId(id);
        setLabel(label);
    }
    /**
     * Each call builds a new mutable ArrayList, so callers may change it without affecting later
     * calls; these ids are lowercase snake case, unlike the uppercase ids of the other lists.
     */
    public static List<KeyValue> getloanPurposesTest(){
        List<KeyValue> KeyValues = new ArrayList<KeyValue>();
        KeyValues.add(new KeyValue("employment_assistance","Employment Assistance"));
        KeyValues.add(new KeyValue("study_abroad","Study Abroad"));
        KeyValues.add(new KeyValue("consumer_durables","Consumer Durables"));
        KeyValues.add(new KeyValue("house_renovation","House Renovation"));
        KeyValues.add(new KeyValue("training","Training"));
        KeyValues.add(new KeyValue("travel","Travel"));
        KeyValues.add(new KeyValue("wedding","Wedding"));
        KeyValues.add(new KeyValue("other","Other"));
        return KeyValues;
    }
    public static List<KeyValue> getHouseStatusTest(){
        List<KeyValue> list = new ArrayList<KeyValue>();
        list.add(new KeyValue("OWN","Own"));
        list.add(new KeyValue("RENT","Rent"));
        list.add(new KeyValue("MORTGAGE","Mortgage"));
        return list;
    }
    
    /**
     * Entries run from the highest level to the lowest; ids are kept as written, and labels are
     * only display text.
     */
    public static List<KeyValue> getEducationalLevelTest(){
        List<KeyValue> list = new ArrayList<KeyValue>();
        list.add(new KeyValue("PHD_AND_ABOVE","Phd or Above"));
        list.add(new KeyValue("MASTERS","Masters"));
        list.add(new KeyValue("BACHELOR","Bachelor"));
        list.add(new KeyValue("UNGRADUATE","Ungraduate"));
        list.add(new KeyValue("HIGH_SCHOOL","High school"));
        list.add(new KeyValue("SECONDARY_OR_VOCATIONAL","Secondary or vocational"));
        list.add(new KeyValue("MIDDLE_SCHOOL_OR_BELLOW","Middle school or below"));
        
        return list;
    }
    
    public static List<KeyValue> getMaritalStatusTest(){
        List<KeyValue> list = new ArrayList<KeyValue>();
        list.add(new KeyValue("SINGLE","Single"));
        list.add(new KeyValue("MARRIED","Married"));
        list.add(new KeyValue("DIVORCED","Divorced"));
        return list;
    }
    
    /**
     * Ids name year ranges, while labels use compact forms such as "< 1" and ">10".
     */
    public static List<KeyValue> getYearsLivedTest(){
        List<KeyValue> list = new ArrayList<KeyValue>();
        list.add(new KeyValue("LESS_THAN_ONE","< 1"));
        list.add(new KeyValue("FROM_1_TO_2","1-2"));
        list.add(new KeyValue("FROM_2_TO_4","2-4"));
        list.add(new KeyValue("FROM_4_TO_6","4-6"));
        list.add(new KeyValue("FROM_6_TO_8","6-8"));
        list.add(new KeyValue("FROM_8_TO_10","8-10"));
        list.add(new KeyValue("MORE_THAN_10",">10"));
        
        return list;
    }
    
    /**
     * Eleven company types; geFinancialsTypesTest builds the same pairs in the same order.
     */
    public static List<KeyValue> getCompanyTypesTest(){
        List<KeyValue> list = new ArrayList<KeyValue>();
        list.add(new KeyValue("GOVERNMENT_AGENCY","Goverment agency"));
        list.add(new KeyValue("LOCAL_GOVERNMENT","Local goverment"));
        list.add(new KeyValue("EDUCATION","Education"));
        list.add(new KeyValue("MILITARY","Military"));
        list.add(new KeyValue("SELF_EMPLOYED","Self employed"));
        list.add(new KeyValue("PUBLICLY_TRADED","Publicity"));
        list.add(new KeyValue("CHINESE_FOREIGN_JOINT_VENTURE","Joint venture"));
        list.add(new KeyValue("WHOLLY_FOREIGN_OWNED_ENTERPRISE","Enterprenur"));
        list.add(new KeyValue("LOCAL_COMMUNAL_ENTERPRISE","Local comunal enterprise"));
        list.add(new KeyValue("SOE","Soe"));
        list.add(new KeyValue("OTHER","Other"));
        
        return list;
    }
    
    public static List<KeyValue> getCompanySegmentsTest(){
        List<KeyValue> list = new ArrayList<KeyValue>();
        list.add(new KeyValue("RETAIL","Retail"));
        list.add(new KeyValue("INFORMATION_TECHNOLOGY","Information technology"));
        list.add(new KeyValue("COMMUNICATION_ELECTRONICS","Communication electronics"));
        list.add(new KeyValue("FINANCIAL","Financial"));
        list.add(new KeyValue("ART","Art"));
        list.add(new KeyValue("OTHER","Other"));
        
        return list;
    }
    
    /**
     * Builds ten pairs from the loop counter: id "1" with label "1 year" up to id "10" with label
     * "10 year"; the label always uses the singular word.
     */
    public static List<KeyValue> getTenureTest(){
        List<KeyValue> list = new ArrayList<KeyValue>();
        for(int i=1;i<=10;i++)
        list.add(new KeyValue(String.valueOf(i),String.valueOf(i) + " year"));
        return list;
    }
    
    /**
     * Returns its own new list with the same eleven pairs as getCompanyTypesTest; changing one
     * list does not change the other.
     */
    public static List<KeyValue> geFinancialsTypesTest(){
        List<KeyValue> list = new ArrayList<KeyValue>();
        list.add(new KeyValue("GOVERNMENT_AGENCY","Goverment agency"));
        list.add(new KeyValue("LOCAL_GOVERNMENT","Local goverment"));
        list.add(new KeyValue("EDUCATION","Education"));
        list.add(new KeyValue("MILITARY","Military"));
        list.add(new KeyValue("SELF_EMPLOYED","Self employed"));
        list.add(new KeyValue("PUBLICLY_TRADED","Publicity"));
        list.add(new KeyValue("CHINESE_FOREIGN_JOINT_VENTURE","Joint venture"));
        list.add(new KeyValue("WHOLLY_FOREIGN_OWNED_ENTERPRISE","Enterprenur"));
        list.add(new KeyValue("LOCAL_COMMUNAL_ENTERPRISE","Local comunal enterprise"));
        list.add(new KeyValue("SOE","Soe"));
        list.add(new KeyValue("OTHER","Other"));
        
        return list;
    }
    
    /**
     * Ids combine a unit and a count (Month3, Year1), while labels shorten them to forms like 3m
     * or 1y; entries run in ascending duration.
     */
    public static List<KeyValue> getMaturityTest(){
        List<KeyValue> list = new ArrayList<KeyValue>();
        list.add(new KeyValue("Month3","3m"));
        list.add(new KeyValue("Month6","6m"));
        list.add(new KeyValue("Month9","9m"));
        list.add(new KeyValue("Year1","1y"));
        list.add(new KeyValue("Month18","18m"));
        
        return list;
    }
    
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getLabel() {
        return label;
    }
    public void setLabel(String label) {
        this.label = label;
    }
    /**
     * Returns only the label, so the id never appears in this text.
     */
    public String toString(){
        return getLabel();
    }
    
    /**
     * Joins id, "=" and label by string concatenation; a null field appears as the text null.
     */
    public String toPairString(){
        return getId()+"="+getLabel();
    }
    
}
