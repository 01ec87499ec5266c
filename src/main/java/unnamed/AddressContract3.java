/*
 * Declares the contract for a selectable address search result that carries province, city, area,
 * district and street ids.
 */
package unnamed;

public interface AddressContract3{
    interface AddressItem extends SearchResultView{
        String getProvinceId();
        String getCityId();
        String getAreaId();
        void select(AddressListener addressListener);
        boolean isOther();
        String getDistrictId();
        String getStreetId();
    }

}
