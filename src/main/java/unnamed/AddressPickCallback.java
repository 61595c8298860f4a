/*
 * Turns the indexes chosen in an area picker into region labels for the activity. Index k selects
 * among the children of the item chosen at level k-1 in the activity's region list. A three-level
 * pick stores the province, city and district, and shows them joined by "-".
 */
package unnamed;

import com.tools.congcong.untils.myPickView.AreaPickerView;
import com.tools.congcong.view.BasicInformationActivity;

/**
 * 地址选择回调
 */
public class AddressPickCallback implements AreaPickerView.AreaPickerViewCallback {

    public final BasicInformationActivity activity;

    public AddressPickCallback(BasicInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(int... indexs) {

        // The raw indexes are saved before any lookup, so they are kept even if a label lookup
        // below throws.
        BasicInformationActivity.setAreaIndexes(activity, indexs);


        // With indexes {2, 0, 5}, the input shows province 2, its city 0 and that city's district
        // 5, joined by "-". Any other length, such as two, shows only "province-city" and stores
        // no names.
        if (indexs.length == 3) {
            BasicInformationActivity.setProvince(activity, BasicInformationActivity.getRegionList(activity).get(indexs[0]).getLabel());
            BasicInformationActivity.setCity(activity, BasicInformationActivity.getRegionList(activity).get(indexs[0]).getChildren().get(indexs[1]).getLabel());
            BasicInformationActivity.setDistrict(activity, BasicInformationActivity.getRegionList(activity).get(indexs[0]).getChildren().get(indexs[1]).getChildren().get(indexs[2]).getLabel());
            BasicInformationActivity.getRegionInput(activity).setText(BasicInformationActivity.getRegionList(activity).get(indexs[0]).getLabel()
                    + "-" + BasicInformationActivity.getRegionList(activity).get(indexs[0]).getChildren().get(indexs[1]).getLabel()
                    + "-" + BasicInformationActivity.getRegionList(activity).get(indexs[0]).getChildren().get(indexs[1]).getChildren().get(indexs[2]).getLabel());
        } else {
            BasicInformationActivity.getRegionInput(activity).setText(BasicInformationActivity.getRegionList(activity).get(indexs[0]).getLabel() + "-"
                    + BasicInformationActivity.getRegionList(activity).get(indexs[0]).getChildren().get(indexs[1]).getLabel());
        }


    }
}
