/*
 * Getter and setter pairs for the four columns G1_2 maps. The two ids are boxed Integer values, so
 * null can be stored and read back.
 */
package io.realm;

public interface H1_2 {

    public Integer realmGet$facilityId();
    public void realmSet$facilityId(Integer value);
    public String realmGet$facilityName();
    public void realmSet$facilityName(String value);
    public Integer realmGet$deptId();
    public void realmSet$deptId(Integer value);
    public String realmGet$deptName();
    public void realmSet$deptName(String value);

}
