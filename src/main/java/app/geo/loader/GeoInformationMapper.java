/*
 * Converts a geo web-service response into the location presentation model, turning each geo
 * entity into one item model in list order. A missing response layer gives an empty item list,
 * never a null one.
 */
package app.geo.loader;

import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationModel;

import java.util.ArrayList;
import java.util.List;

import geoinfo.GeoInfoEntity;
import geoinfo.GeoInfoResponse;

public final class GeoInformationMapper {

    public static GeoInformationModel toGeoInformationModel(GeoInfoResponse source) {
        GeoInformationModel result = new GeoInformationModel();
        List<GeoInformationItemModel> list = new ArrayList<>(0);
        // Any null layer, and a null entity list, skips the loop, so items is then an empty list.
        if (source != null && source.serviceResult != null && source.serviceResult.geoListing != null) {
            List<GeoInfoEntity> sourceList = source.serviceResult.geoListing.geoInfoEntities;
            if (sourceList != null) {
                for (int i = 0; i < sourceList.size(); i++) {
                    // A null entry in the list would throw a NullPointerException on the first
                    // field read.
                    GeoInfoEntity geoInfoEntity = sourceList.get(i);
                    GeoInformationItemModel itemModel = new GeoInformationItemModel();
                    // Target names differ from source names: cityId goes to districtId, country to
                    // postalCode, subUrbId to cityId, zipCode to prefix, zipCodeId to regionId,
                    // and vtLat and vtLong to zoomLevel and precision.
                    itemModel.districtId = geoInfoEntity.cityId;
                    itemModel.title = geoInfoEntity.cityName;
                    itemModel.postalCode = geoInfoEntity.country;
                    itemModel.suffix = geoInfoEntity.subUrb;
                    itemModel.cityId = geoInfoEntity.subUrbId;
                    itemModel.prefix = geoInfoEntity.zipCode;
                    itemModel.regionId = geoInfoEntity.zipCodeId;
                    itemModel.latitude = geoInfoEntity.latDecimal;
                    itemModel.longitude = geoInfoEntity.lonDecimal;
                    itemModel.zoomLevel = geoInfoEntity.vtLat;
                    itemModel.precision = geoInfoEntity.vtLong;
                    list.add(itemModel);
                }
            }
        }
        result.items = list;
        return result;
    }
}
