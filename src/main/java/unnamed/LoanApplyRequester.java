/*
 * Builds a loan application form and sends it, with results going back to an ApplyView. submitLoan
 * puts its thirteen arguments into a map. submit resets the view and sends the map through an
 * ApplyRequest. That request's ApplyOrderCallback later calls onApplySuccess or onApplyFailed on
 * the same view through getService.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class LoanApplyRequester  {
    public ApplyView service;

    public LoanApplyRequester(ApplyView service) {
        this.service=service;
    }
    public  void submitLoan(String amount, String days, String name, String motherName, Integer sex,
                              Integer education, Integer occupation, String idCardNo, String province,
                              String city, String district, String addressDetail, String email){

        // HashMap accepts null values, so null Integer or String arguments are put into the map as
        // null.
        Map<String, Object>      map = new HashMap<String,Object>();
        map.put("amount",amount);
        map.put("days",days);
        map.put("motherName",motherName);
        map.put("name",name);
        map.put("sex",sex);
        map.put("education",education);
        map.put("occupation",occupation);
        map.put("idCardNo",idCardNo);
        // Key strings are sent exactly as written; the province value is stored under "privince".
        map.put("privince",province);
        map.put("city",city);
        map.put("district",district);
        map.put("addressDetail",addressDetail);
        map.put("email",email);

        submit(map);
    }

    public  void submit(Map<String, Object>map){
        // The view is told before sending. The callback gets this requester so it can reach the
        // view later.
        service.onReset();
        ApplyRequest request=new ApplyRequest(new ApplyOrderCallback(this));
        request.send(map);

    }

    /**
     * Static accessor that ApplyOrderCallback uses to reach the view once a response arrives.
     */
    public static ApplyView getService(LoanApplyRequester requester) {
        return requester.service;
    }
}
