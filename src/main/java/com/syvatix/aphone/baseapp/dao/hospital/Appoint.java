/*
 * Wraps the hospital appointment endpoints: hospitals in a region, departments of a hospital,
 * doctors, bookable dates, order tips, order form details and order submission. Each method builds
 * query parameters, fetches the path with HttpUtil.getString, parses it with JsonParser, passes
 * the JsonBag to bagMap and converts the payload only when isOk is true. Ids such as regionId,
 * hospitalId, hdcId and doctorId travel as plain strings, and the class keeps no state between
 * calls beyond its shared instance. Exceptions never leave a method; they set isOk false and a
 * fixed message, and all but none are logged through Log.
 */
package com.syvatix.aphone.baseapp.dao.hospital;

import com.syvatix.aphone.baseapp.common.Log;
import com.syvatix.aphone.baseapp.common.entity.JsonBag;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.BaseAPI;
import com.syvatix.aphone.baseapp.dao.HttpUtil;
import com.syvatix.aphone.baseapp.dao.common.UpYunUploader;
import com.syvatix.aphone.baseapp.model.common.AffixInfo;
import com.syvatix.aphone.baseapp.model.common.DoctorInfo;
import com.syvatix.aphone.baseapp.model.common.HospitalInfo;
import com.syvatix.aphone.baseapp.model.hospital.AppointOrderTips;
import com.syvatix.aphone.baseapp.model.hospital.DepartInfo;
import com.syvatix.aphone.baseapp.model.hospital.ExpertServiceDate;
import com.syvatix.aphone.baseapp.model.hospital.GeneralAppointUtil;
import com.syvatix.aphone.baseapp.model.hospital.OrderAddInfo;
import com.syvatix.aphone.baseapp.model.hospital.OrderSubmitInfo;
import com.syvatix.aphone.baseapp.util.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class Appoint  extends BaseAPI {
    /**
     * Created on the first getInstance call and reused afterwards; the check and assignment are
     * not synchronized.
     */
    private static Appoint instance = null;

    public static Appoint getInstance() {
        if (instance == null) {
            instance = new Appoint();
        }

        return instance;
    }

    public MessageBag<HospitalInfo> getHospitalByRegionId(String regionId, int page, int pageSize) {
        MessageBag<HospitalInfo> msgBag = new MessageBag<>();

        try {
            List<BasicNameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("regionId", regionId));
            params.add(new BasicNameValuePair("page", Integer.toString(page)));
            params.add(new BasicNameValuePair("pageSize", Integer.toString(pageSize)));

            JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString("/v2_0/health/hospital/list", params));
            bagMap(msgBag, jsonBag);

            if (msgBag.isOk) {
                // optJSONArray yields null rather than throwing when "data" is missing, so here
                // that case is not turned into a failure; what HospitalInfo.valueOf does with null
                // decides the list.
                msgBag.list = HospitalInfo.valueOf(jsonBag.dataJson.optJSONArray("data"));
            }
        } catch (Exception ex) {
            msgBag.isOk = false;
            msgBag.message = "获取数据失败";

            Log.write(ex);
        }

        return msgBag;
    }

    public MessageBag<DepartInfo> getDepartmentByHospitalId(String hospitalId) {
        MessageBag<DepartInfo> msgBag = new MessageBag<>();

        try {
            List<BasicNameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("hospitalId", hospitalId));

            JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString("/v2_0/health/hospital/department/list", params));
            bagMap(msgBag, jsonBag);

            if (msgBag.isOk) {
                msgBag.list = DepartInfo.valueOfParam(jsonBag.dataJson.optJSONArray("data"));
            }
        } catch (Exception ex) {
            msgBag.isOk = false;
            msgBag.message = "获取数据失败";

            Log.write(ex);
        }

        return msgBag;
    }

    public MessageBag<DoctorInfo> getDoctorByHospitalIdAndHdcId(String hospitalId, String hdcId, int page, int pageSize) {
        MessageBag<DoctorInfo> msgBag = new MessageBag<>();

        try {
            List<BasicNameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("hospitalId", hospitalId));
            params.add(new BasicNameValuePair("hdcId", hdcId));
            // The tab value is fixed for every call; only hospital, department and paging vary
            // between requests.
            params.add(new BasicNameValuePair("tab", "23001"));
            params.add(new BasicNameValuePair("page", Integer.toString(page)));
            params.add(new BasicNameValuePair("pageSize", Integer.toString(pageSize)));

            JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString("/v2_0/health/hospital/doctor/list", params));
            bagMap(msgBag, jsonBag);

            if (msgBag.isOk) {
                msgBag.list = DoctorInfo.valueOf(jsonBag.dataJson.optJSONArray("data"));
            }
        } catch (Exception ex) {
            msgBag.isOk = false;
            msgBag.message = "获取数据失败";

            Log.write(ex);
        }

        return msgBag;
    }

    public MessageBag<ExpertServiceDate> getDateByDoctorId(String doctorId) {
        MessageBag<ExpertServiceDate> msgBag = new MessageBag<>();

        try {
            List<BasicNameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("doctorId", doctorId));

            // Dates for one doctor come from this endpoint; hospital-level dates come from
            // getDateByHospitalIdAndHdcId through the order tips endpoint instead.
            JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString("/v2_0/health/doctor/register/time/info", params));
            bagMap(msgBag, jsonBag);

            if (msgBag.isOk) {
                msgBag.list = ExpertServiceDate.valueOfParam(jsonBag.dataJson.optJSONArray("data"));
            }
        } catch (Exception ex) {
            msgBag.isOk = false;
            msgBag.message = "获取数据失败";

            Log.write(ex);
        }

        return msgBag;
    }

    public MessageBag<GeneralAppointUtil.GeneralServiceDate> getDateByHospitalIdAndHdcId(String hospitalId, String hdcId) {
        MessageBag<GeneralAppointUtil.GeneralServiceDate> msgBag = new MessageBag<>();

        try {
            List<BasicNameValuePair> params = new ArrayList<>();
            // Reuses the order tips endpoint with type 4 and sends hdcId under the name hbId; the
            // whole dataJson object goes to GeneralAppointUtil, which yields a list of dates
            // rather than one item.
            params.add(new BasicNameValuePair("type", "4"));
            params.add(new BasicNameValuePair("hospitalId", hospitalId));
            params.add(new BasicNameValuePair("hbId", hdcId));

            JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString("/v2_0/health/order/tips", params));
            bagMap(msgBag, jsonBag);

            if (msgBag.isOk) {
                msgBag.list = new GeneralAppointUtil().valueOfParam(jsonBag.dataJson);
            }
        } catch (Exception ex) {
            msgBag.isOk = false;
            msgBag.message = "获取数据失败";

            Log.write(ex);
        }

        return msgBag;
    }

    /**
     * Shared by the two tips wrappers: all four parameters are always sent, and a wrapper that has
     * no value for an id passes an empty string. Example: getOrderTipsByDoctorId("d1") sends
     * type=1, doctorId=d1, hospitalId="" and hbId="".
     */
    private MessageBag<AppointOrderTips> getOrderTips(int type, String doctorId, String hospitalId, String hbId) {
        MessageBag<AppointOrderTips> msgBag = new MessageBag<>();

        try {
            List<BasicNameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("type", Integer.toString(type)));
            params.add(new BasicNameValuePair("doctorId", doctorId));
            params.add(new BasicNameValuePair("hospitalId", hospitalId));
            params.add(new BasicNameValuePair("hbId", hbId));

            JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString("/v2_0/health/order/tips", params));
            bagMap(msgBag, jsonBag);

            if (msgBag.isOk) {
                msgBag.item = new AppointOrderTips().valueOfParam(jsonBag.dataJson);
            }
        } catch (Exception ex) {
            msgBag.isOk = false;
            msgBag.message = "获取数据失败";

            Log.write(ex);
        }

        return msgBag;
    }

    public MessageBag<AppointOrderTips> getOrderTipsByDoctorId(String doctorId) {
        return getOrderTips(1, doctorId, "", "");
    }

    public MessageBag<AppointOrderTips> getOrderTipsByHospitalId(String hospitalId, String hbId) {
        // Type 2 selects the hospital form of the tips request, with doctorId sent empty.
        return getOrderTips(2, "", hospitalId, hbId);
    }

    /**
     * Same shape as getOrderTips but on the register add endpoint, parsed into OrderAddInfo.
     */
    private MessageBag<OrderAddInfo> getOrderAddInfo(int type, String doctorId, String hospitalId, String hbId) {
        MessageBag<OrderAddInfo> msgBag = new MessageBag<>();

        try {
            List<BasicNameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("type", Integer.toString(type)));
            params.add(new BasicNameValuePair("doctorId", doctorId));
            params.add(new BasicNameValuePair("hospitalId", hospitalId));
            params.add(new BasicNameValuePair("hbId", hbId));

            JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString("/v2_0/health/order/register/add", params));
            bagMap(msgBag, jsonBag);

            if (msgBag.isOk) {
                msgBag.item = new OrderAddInfo().valueOfParam(jsonBag.dataJson);
            }
        } catch (Exception ex) {
            msgBag.isOk = false;
            msgBag.message = "获取数据失败";

            Log.write(ex);
        }

        return msgBag;
    }

    /**
     * Overloaded by argument count: one string sends type 1 with a doctorId, two strings send type
     * 0 with hospitalId and hbId, unlike the tips hospital overload which sends 2.
     */
    public MessageBag<OrderAddInfo> getOrderAddInfo(String doctorId) {
        return getOrderAddInfo(1, doctorId, "", "");
    }

    public MessageBag<OrderAddInfo> getOrderAddInfo(String hospitalId, String hbId) {
        return getOrderAddInfo(0, "", hospitalId, hbId);
    }

    /**
     * Sends a filled OrderSubmitInfo in one request and returns the new order id in item. Booleans
     * and ints are sent in their string forms, so isDiagnosis true becomes "true" and dateStatus 2
     * becomes "2".
     */
    public MessageBag<String> SubmitOrderInfo(OrderSubmitInfo info) {
        MessageBag<String> msgBag = new MessageBag<>();

        try {
            List<BasicNameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("type", Integer.toString(info.type)));
            params.add(new BasicNameValuePair("hbId", info.hbId));
            params.add(new BasicNameValuePair("haId", info.haId));
            params.add(new BasicNameValuePair("dateTime", info.dateTime));
            params.add(new BasicNameValuePair("isDiagnosis", Boolean.toString(info.isDiagnosis)));
            params.add(new BasicNameValuePair("information", info.information));
            params.add(new BasicNameValuePair("diseaseName", info.diseaseName));
            params.add(new BasicNameValuePair("hospitalId", info.hospitalId));
            params.add(new BasicNameValuePair("dateStatus", Integer.toString(info.dateStatus)));

            // Attachments are uploaded while the parameters are still being built; the call
            // blocks, its return value is sent as upyunUrls, and if it throws no submit request is
            // made and the catch reports failure.
            params.add(new BasicNameValuePair("upyunUrls", UpYunUploader.upload("health", AffixInfo.getPathArray(info.affixs))));


            // doctorId and scheduleId are added only when non-null, whereas the other string
            // fields above are added even when they are null.
            if (info.doctorId != null) {
                params.add(new BasicNameValuePair("doctorId", info.doctorId));
            }
            if (info.scheduleId != null) {
                params.add(new BasicNameValuePair("scheduleId", info.scheduleId));
            }
            params.add(new BasicNameValuePair("status", Boolean.toString(info.status)));

            JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString("/v2_0/health/order/register/submit", params));
            bagMap(msgBag, jsonBag);

            if (msgBag.isOk) {
                // optString gives an empty string when "id" is absent, so a success reply without
                // an id yields item "" while isOk stays true.
                msgBag.item = jsonBag.dataJson.optString("id");
            }
        } catch (Exception ex) {
            msgBag.isOk = false;
            // The same generic read-failure message is used here, whether the upload, the request
            // or the parsing failed.
            msgBag.message = "获取数据失败";

            Log.write(ex);
        }

        return msgBag;
    }
}
