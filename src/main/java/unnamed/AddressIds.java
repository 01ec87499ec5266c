/*
 * Exposes an address's province, city and area identifiers as strings, one getter each.
 */
package unnamed;

public interface AddressIds {
    String getProvinceId();
    String getCityId();
    String getAreaId();
}
