/*
 * Gathers the order's company, address, purpose, salary, payday and three contact lists into a map
 * keyed by the request's field names. It sends the map through a new SupplementUserDetailRequest
 * whose result goes to an OrderSubmitCallback built on this submitter. The held
 * OrderInfoSubmitView is reachable through a static getter that takes the submitter.
 */
package unnamed;

import com.tools.congcong.network.bean.OtherInforInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderInfoSubmitter  {
    public OrderInfoSubmitView apiService;

    public OrderInfoSubmitter(OrderInfoSubmitView apiService) {
        super();
        this.apiService = apiService;
    }

    /**
     * Static accessor, so code holding only a submitter can reach its view.
     */
    public static OrderInfoSubmitView getApiService(OrderInfoSubmitter submitter) {
        return submitter.apiService;
    }

    public void submitOrderInfo(String companyName, String companyPhoneNo, String province, String city, String area,
                                 String detailAddress, Integer purpose, Integer salary, String payday,
                                List<OtherInforInfo.DataBean.FamilyContactsBean> familyContactsBeans, List<OtherInforInfo.DataBean.FamilyContactsBean> friendContactsBeans,
                                List<OtherInforInfo.DataBean.FamilyContactsBean> coworkerContactsBeans){
        //填充请求参数
        Map<String, Object> map = new HashMap<>();

        // The order id is parsed as a long; a null or non-numeric id throws NumberFormatException
        // before any request is built.
        map.put("orderId", Long.parseLong(AccountManager.getInstance().getOrderId()));
        map.put("companyName",companyName);
        map.put("companyPhoneNo",companyPhoneNo);
        map.put("provice",province);
        map.put("city",city);
        map.put("area",area);
        map.put("detailAddress", detailAddress);
        map.put("purpose",purpose);
        map.put("salary", salary);
        map.put("payday",payday);

        // All three contact lists use the family contact bean type; only the map keys tell them
        // apart.
        map.put("familyContacts",familyContactsBeans);
        map.put("friendContacts",friendContactsBeans);
        map.put("coworkerContacts",coworkerContactsBeans);

        postOrderMap(map);
    }

    public void postOrderMap(Map<String, Object> map) {
        // Each call builds its own request and callback, so repeated submits send independent
        // requests.
        SupplementUserDetailRequest request = new SupplementUserDetailRequest(new OrderSubmitCallback(this));
        request.submitSupplementDetail(map);
    }

}
