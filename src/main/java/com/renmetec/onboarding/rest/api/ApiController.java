/*
 * Wraps each backend request in a method that returns at once: it obtains a Retrofit service,
 * enqueues one call, and reports the outcome only through the default EventBus. A 2xx reply posts
 * an event type specific to that request, holding the parsed body. Any other status posts
 * NetworkErrorEvent with either the HTTP code or STATUS_INVALID_DATA, depending on the method. A
 * transport or conversion failure posts NetworkErrorEvent with STATUS_FAILURE. Aadhaar and IFSC
 * calls go through ApiClient, login and token refresh through RetrofitBuilder without a
 * TokenManager, and the rest through RetrofitBuilder with one. Only subscribers registered when a
 * result is posted receive it.
 */
package com.renmetec.onboarding.rest.api;

import android.util.Log;

import com.renmetec.onboarding.Utils.SystemConstans;
import com.renmetec.onboarding.Utils.TokenManager;
import com.renmetec.onboarding.rest.event.AadharResponseEvent;
import com.renmetec.onboarding.rest.event.CasteEvent;
import com.renmetec.onboarding.rest.event.CityDetailsEvent;
import com.renmetec.onboarding.rest.event.DesignationEvent;
import com.renmetec.onboarding.rest.event.DistrictDetailsEvent;
import com.renmetec.onboarding.rest.event.DocUploadCategoryEvent;
import com.renmetec.onboarding.rest.event.DocUploadSubCategoryEvent;
import com.renmetec.onboarding.rest.event.EmpImageEvent;
import com.renmetec.onboarding.rest.event.EmployeePersonalDetailEvent;
import com.renmetec.onboarding.rest.event.IFSCResponseEvent;
import com.renmetec.onboarding.rest.event.LanguagesEvent;
import com.renmetec.onboarding.rest.event.LoginEvent;
import com.renmetec.onboarding.rest.event.NetworkErrorEvent;
import com.renmetec.onboarding.rest.event.RefreshTokenEvent;
import com.renmetec.onboarding.rest.event.ReligionSelectionEvent;
import com.renmetec.onboarding.rest.event.SiteSelectionEvent;
import com.renmetec.onboarding.rest.event.StateDetailsEvent;
import com.renmetec.onboarding.rest.event.ViewEmployeeEvent;
import com.renmetec.onboarding.rest.model.AadhaarCallbackResponse;
import com.renmetec.onboarding.rest.model.CasteModel;
import com.renmetec.onboarding.rest.model.CityDetailModel;
import com.renmetec.onboarding.rest.model.DesignationModel;
import com.renmetec.onboarding.rest.model.DistrictModel;
import com.renmetec.onboarding.rest.model.DocSubCategoryModel;
import com.renmetec.onboarding.rest.model.DocUploadCategory;
import com.renmetec.onboarding.rest.model.EmpImageModel;
import com.renmetec.onboarding.rest.model.EmployeePersonalDetailModel;
import com.renmetec.onboarding.rest.model.IFSCModel;
import com.renmetec.onboarding.rest.model.KYCDetails;
import com.renmetec.onboarding.rest.model.LanguagesModel;
import com.renmetec.onboarding.rest.model.LoginModel;
import com.renmetec.onboarding.rest.model.LoginTokenModel;
import com.renmetec.onboarding.rest.model.PostRefreshModel;
import com.renmetec.onboarding.rest.model.RefreshTokenModel;
import com.renmetec.onboarding.rest.model.ReligionModel;
import com.renmetec.onboarding.rest.model.SiteModel;
import com.renmetec.onboarding.rest.model.StateModel;
import com.renmetec.onboarding.rest.model.ViewEmployeeModel;
import com.renmetec.onboarding.rest.url.AahaarCallbackApi;
import com.renmetec.onboarding.rest.url.CasteApi;
import com.renmetec.onboarding.rest.url.CityDetailApi;
import com.renmetec.onboarding.rest.url.DesignationApi;
import com.renmetec.onboarding.rest.url.DistrictDetailApi;
import com.renmetec.onboarding.rest.url.DocUploadCategoryApi;
import com.renmetec.onboarding.rest.url.DocUploadSubCategoryApi;
import com.renmetec.onboarding.rest.url.GetEmployeeImageApi;
import com.renmetec.onboarding.rest.url.IfscCallbackApi;
import com.renmetec.onboarding.rest.url.LanguagesApi;
import com.renmetec.onboarding.rest.url.LoginApi;
import com.renmetec.onboarding.rest.url.PostEmpPersonalDataApi;
import com.renmetec.onboarding.rest.url.PostRefreshToken;
import com.renmetec.onboarding.rest.url.ReligionApi;
import com.renmetec.onboarding.rest.url.SiteApi;
import com.renmetec.onboarding.rest.url.StateDetailsApi;
import com.renmetec.onboarding.rest.url.ViewEmployeeApi;

import de.greenrobot.event.EventBus;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps no fields, so one instance can start any number of overlapping requests; no method returns
 * a result directly.
 */
public class ApiController {

    /**
     * Nothing to prepare; each method fetches its service from ApiClient or RetrofitBuilder at
     * call time.
     */
    public ApiController() {
    }

    // Perform AADHAR Callback Response
    public void getAadharResponse(KYCDetails details) {

        // Uses the KYC instance from ApiClient rather than RetrofitBuilder, and sends no
        // TokenManager.
        AahaarCallbackApi apiService = ApiClient.getClient().create(AahaarCallbackApi.class);

        // A Call is single-use, so each invocation of this method builds a fresh one and sends its
        // own request.
        Call<AadhaarCallbackResponse> call = apiService.getAadaahrCallback(details);
        // request() builds the outgoing request without sending it, so the logged URL is the one
        // enqueue will use.
        Log.e("WC", "" + call.request().url());

        // enqueue sends the request off the calling thread and returns immediately. Exactly one of
        // onResponse or onFailure runs later for this call.
        call.enqueue(new Callback<AadhaarCallbackResponse>() {

            @Override
            public void onResponse(Call<AadhaarCallbackResponse> call, Response<AadhaarCallbackResponse> response) {
                // isSuccessful holds only for status codes 200 to 299. A 2xx reply with an empty
                // body still takes this branch, and the posted event then holds null.
                if (response.isSuccessful()) {
                    EventBus.getDefault().post(new AadharResponseEvent(response.body()));

                } else {
                    // Passes the raw HTTP status, for example 400 or 500, as the error value.
                    EventBus.getDefault().post(new NetworkErrorEvent(response.code()));
                }
            }

            @Override
            public void onFailure(Call<AadhaarCallbackResponse> call, Throwable t) {
                // Reached when no usable response exists, such as no connection, a timeout past
                // the 60 second limits, a cancelled call, or a body Gson cannot convert.
                EventBus.getDefault().post(new NetworkErrorEvent(SystemConstans.STATUS_FAILURE));
            }
        });
    }

    // Perform IFSC Callback Response
    public void getIfscCode(String ifscCode, String apikey) {

        // Uses the second ApiClient instance, which shares the OkHttpClient and its timeouts with
        // the KYC calls.
        IfscCallbackApi apiService = ApiClient.getIFSC().create(IfscCallbackApi.class);

        // The interface method takes the key first and the code second, the reverse of this
        // method's parameter order. Keeping this order is what sends each value in its intended
        // slot.
        Call<IFSCModel> call = apiService.getIfscDetails(apikey, ifscCode);
        Log.e("WC", "" + call.request().url());

        call.enqueue(new Callback<IFSCModel>() {

            @Override
            public void onResponse(Call<IFSCModel> call, Response<IFSCModel> response) {
                if (response.isSuccessful()) {
                    EventBus.getDefault().post(new IFSCResponseEvent(response.body()));

                } else {
                    EventBus.getDefault().post(new NetworkErrorEvent(response.code()));
                }
            }

            @Override
            public void onFailure(Call<IFSCModel> call, Throwable t) {
                EventBus.getDefault().post(new NetworkErrorEvent(SystemConstans.STATUS_FAILURE));
            }
        });
    }

    // Verify Login Details
    public void verifyLoginDetails(LoginModel loginModel) {
        // Unlike the data calls further down, this service is created without a TokenManager.
        LoginApi loginApi = RetrofitBuilder.createService(LoginApi.class);

        Call<LoginTokenModel> call = loginApi.loginDetail(loginModel);
        Log.e("WC", "" + call.request().url());

        call.enqueue(new Callback<LoginTokenModel>() {

            @Override
            public void onResponse(Call<LoginTokenModel> call, Response<LoginTokenModel> response) {
                if (response.isSuccessful()) {
                    EventBus.getDefault().post(new LoginEvent(response.body()));

                } else {
                    // Errors here keep the HTTP code, so a rejected login reaches subscribers as
                    // its status, such as 401, rather than as STATUS_INVALID_DATA.
                    EventBus.getDefault().post(new NetworkErrorEvent(response.code()));
                }
            }

            @Override
            public void onFailure(Call<LoginTokenModel> call, Throwable t) {
                EventBus.getDefault().post(new NetworkErrorEvent(SystemConstans.STATUS_FAILURE));
            }
        });
    }

    // Post Employee Details
    public void postEmployeeDetaisl(EmployeePersonalDetailModel employeePersonalDetailModel, TokenManager tokenManager) {
        // The caller's TokenManager goes to createServiceWithAuth. Every method from here to
        // getDocUploadSubCategory builds its service this way; getRefreshToken does not.
        PostEmpPersonalDataApi userApi = RetrofitBuilder.createServiceWithAuth(PostEmpPersonalDataApi.class, tokenManager);

        // The request and response share the EmployeePersonalDetailModel type. The success event
        // carries what the server returned, not the object passed in.
        Call<EmployeePersonalDetailModel> call = userApi.postEmpData(employeePersonalDetailModel);
        Log.e("WC", "" + call.request().url());

        call.enqueue(new Callback<EmployeePersonalDetailModel>() {

            @Override
            public void onResponse(Call<EmployeePersonalDetailModel> call, Response<EmployeePersonalDetailModel> response) {

                if (response.isSuccessful()) {
                    EventBus.getDefault().post(new EmployeePersonalDetailEvent(response.body()));
                } else {
                    EventBus.getDefault().post(new NetworkErrorEvent(response.code()));
                }
            }

            @Override
            public void onFailure(Call<EmployeePersonalDetailModel> call, Throwable t) {
                EventBus.getDefault().post(new NetworkErrorEvent(SystemConstans.STATUS_FAILURE));
            }
        });
    }

    // Fetching Employee Image List
    public void getEmpImageData(String employeeId, TokenManager tokenManager) {

        // The id string is the only input besides the TokenManager; the whole image list comes
        // back in one response.
        GetEmployeeImageApi empImagesApi = RetrofitBuilder.createServiceWithAuth(GetEmployeeImageApi.class, tokenManager);

        Call<List<EmpImageModel>> call = empImagesApi.getEmpImage(employeeId);
        Log.e("WC", "" + call.request().url());

        call.enqueue(new Callback<List<EmpImageModel>>() {

            @Override
            public void onResponse(Call<List<EmpImageModel>> call, Response<List<EmpImageModel>> response) {

                if (response.isSuccessful()) {
                    EventBus.getDefault().post(new EmpImageEvent(response.body()));
                } else {
                    // A non-2xx status here becomes STATUS_INVALID_DATA and the real HTTP code is
                    // dropped. The same holds for every later method except getEmployeeData and
                    // getRefreshToken.
                    EventBus.getDefault().post(new NetworkErrorEvent(SystemConstans.STATUS_INVALID_DATA));
                }
            }

            @Override
            public void onFailure(Call<List<EmpImageModel>> call, Throwable t) {
                EventBus.getDefault().post(new NetworkErrorEvent(SystemConstans.STATUS_FAILURE));
            }
        });
    }

    // Fetching State Details
    public void getStateDetails(TokenManager tokenManager) {

        // Takes no filter argument. The district and city calls below each take a single id string
        // instead.
        StateDetailsApi stateDetailsApi = RetrofitBuilder.createServiceWithAuth(StateDetailsApi.class, tokenManager);

        Call<List<StateModel>> call = stateDetailsApi.getStateDetails();
        Log.e("WC", "" + call.request().url());

        call.enqueue(new Callback<List<StateModel>>() {

            @Override
            public void onResponse(Call<List<StateModel>> call, Response<List<StateModel>> response) {

                if (response.isSuccessful()) {
                    EventBus.getDefault().post(new StateDetailsEvent(response.body()));
                } else {
                    EventBus.getDefault().post(new NetworkErrorEvent(SystemConstans.STATUS_INVALID_DATA));
                }
            }

            @Override
            public void onFailure(Call<List<StateModel>> call, Throwable t) {
                EventBus.getDefault().post(new NetworkErrorEvent(SystemConstans.STATUS_FAILURE));
            }
        });
    }

    // Fetching District Details
    public void getDistrict(String stateId, TokenManager tokenManager) {

        // The district call takes a state id string, and the city call below takes a district id
        // string, so each needs a value the caller already holds.
        DistrictDetailApi districtDetailApi = RetrofitBuilder.createServiceWithAuth(DistrictDetailApi.class, tokenManager);

        Call<List<DistrictModel>> call = districtDetailApi.getDistrict(stateId);
        Log.e("WC", "" + call.request().url());

        call.enqueue(new Callback<List<DistrictModel>>() {

            @Override
            public void onResponse(Call<List<DistrictModel>> call, Response<List<DistrictModel>> response) {

                if (response.isSuccessful()) {
                    EventBus.getDefault().post(new DistrictDetailsEvent(response.body()));
                } else {
                    EventBus.getDefault().post(new NetworkErrorEvent(SystemConstans.STATUS_INVALID_DATA));
                }
            }

            @Override
            public void onFailure(Call<List<DistrictModel>> call, Throwable t) {
                EventBus.getDefault().post(new NetworkErrorEvent(SystemConstans.STATUS_FAILURE));
            }
        });
    }

    // Fetching City Details
    public void getCityDetails(String districtId, TokenManager tokenManager) {

        CityDetailApi cityDetailApi = RetrofitBuilder.createServiceWithAuth(CityDetailApi.class, tokenManager);

        Call<List<CityDetailModel>> call = cityDetailApi.getCities(districtId);
        Log.e("WC", "" + call.request().url());

        call.enqueue(new Callback<List<CityDetailModel>>() {

            @Override
            public void onResponse(Call<List<CityDetailModel>> call, Response<List<CityDetailModel>> response) {

                if (response.isSuccessful()) {
                    EventBus.getDefault().post(new CityDetailsEvent(response.body()));
                } else {
                    EventBus.getDefault().post(new NetworkErrorEvent(SystemConstans.STATUS_INVALID_DATA));
                }
            }

            @Override
            public void onFailure(Call<List<CityDetailModel>> call, Throwable t) {
                EventBus.getDefault().post(new NetworkErrorEvent(SystemConstans.STATUS_FAILURE));
            }
        });
    }

    // Get Employee Data
    public void getEmployeeData(Integer page, String query, TokenManager tokenManager) {

        // The employee list is the only fetch with a page argument whose errors keep the HTTP
        // code.
        ViewEmployeeApi empDetailsApi = RetrofitBuilder.createServiceWithAuth(ViewEmployeeApi.class, tokenManager);

        // Page comes before query here, while the site, religion and caste methods take query
        // before page. Overlapping calls for different pages each post a ViewEmployeeEvent in the
        // order responses complete, not the order calls were made.
        Call<ViewEmployeeModel> call = empDetailsApi.getEmpData(page, query);
        Log.e("WC", "" + call.request().url());

        call.enqueue(new Callback<ViewEmployeeModel>() {

            @Override
            public void onResponse(Call<ViewEmployeeModel> call, Response<ViewEmployeeModel> response) {

                if (response.isSuccessful()) {
                    EventBus.getDefault().post(new ViewEmployeeEvent(response.body()));
                } else {
                    EventBus.getDefault().post(new NetworkErrorEvent(response.code()));
                }
            }

            @Override
            public void onFailure(Call<ViewEmployeeModel> call, Throwable t) {
                EventBus.getDefault().post(new NetworkErrorEvent(SystemConstans.STATUS_FAILURE));
            }
        });
    }

    // Fetching Designation Details
    public void getDesignationData(TokenManager tokenManager) {

        DesignationApi designationApi = RetrofitBuilder.createServiceWithAuth(DesignationApi.class, tokenManager);

        // This method and the next four do not log the request URL.
        Call<DesignationModel> call = designationApi.getDesignation();

        call.enqueue(new Callback<DesignationModel>() {

            @Override
            public void onResponse(Call<DesignationModel> call, Response<DesignationModel> response) {

                if (response.isSuccessful()) {
                    EventBus.getDefault().post(new DesignationEvent(response.body()));
                } else {
                    EventBus.getDefault().post(new NetworkErrorEvent(SystemConstans.STATUS_INVALID_DATA));
                }
            }

            @Override
            public void onFailure(Call<DesignationModel> call, Throwable t) {
                EventBus.getDefault().post(new NetworkErrorEvent(SystemConstans.STATUS_FAILURE));
            }
        });
    }

    // Fetching Language Details
    public void getLanguages(TokenManager tokenManager) {
        LanguagesApi languagesApi = RetrofitBuilder.createServiceWithAuth(LanguagesApi.class, tokenManager);

        // Returns one LanguagesModel wrapper rather than a List, so the event holds a single
        // object.
        Call<LanguagesModel> call = languagesApi.getLanguages();

        call.enqueue(new Callback<LanguagesModel>() {

            @Override
            public void onResponse(Call<LanguagesModel> call, Response<LanguagesModel> response) {

                if (response.isSuccessful()) {
                    EventBus.getDefault().post(new LanguagesEvent(response.body()));
                } else {
                    EventBus.getDefault().post(new NetworkErrorEvent(SystemConstans.STATUS_INVALID_DATA));
                }
            }

            @Override
            public void onFailure(Call<LanguagesModel> call, Throwable t) {
                EventBus.getDefault().post(new NetworkErrorEvent(SystemConstans.STATUS_FAILURE));
            }
        });
    }

    //Fetching Site Details
    public void getSiteDetails(String query, Integer page, TokenManager tokenManager) {

        SiteApi siteApi = RetrofitBuilder.createServiceWithAuth(SiteApi.class, tokenManager);

        // getSiteDetails, getReligion and getCaste take the same query and page pair. Each
        // posts its own event type, so they can run together.
        Call<SiteModel> call = siteApi.getSiteDetails(query, page);

        // Requests for the same query made with different page values each post their own
        // SiteSelectionEvent, in completion order.
        call.enqueue(new Callback<SiteModel>() {

            @Override
            public void onResponse(Call<SiteModel> call, Response<SiteModel> response) {

                if (response.isSuccessful()) {
                    EventBus.getDefault().post(new SiteSelectionEvent(response.body()));
                } else {
                    EventBus.getDefault().post(new NetworkErrorEvent(SystemConstans.STATUS_INVALID_DATA));
                }
            }

            @Override
            public void onFailure(Call<SiteModel> call, Throwable t) {
                EventBus.getDefault().post(new NetworkErrorEvent(SystemConstans.STATUS_FAILURE));
            }
        });

    }

    //Fetching Religion Details
    public void getReligion(String query, Integer page, TokenManager tokenManager) {

        ReligionApi religionApi = RetrofitBuilder.createServiceWithAuth(ReligionApi.class, tokenManager);

        // Argument order matches getSiteDetails: query first, then page.
        Call<ReligionModel> call = religionApi.getReligion(query, page);

        call.enqueue(new Callback<ReligionModel>() {

            @Override
            public void onResponse(Call<ReligionModel> call, Response<ReligionModel> response) {

                if (response.isSuccessful()) {
                    EventBus.getDefault().post(new ReligionSelectionEvent(response.body()));
                } else {
                    EventBus.getDefault().post(new NetworkErrorEvent(SystemConstans.STATUS_INVALID_DATA));
                }
            }

            @Override
            public void onFailure(Call<ReligionModel> call, Throwable t) {
                EventBus.getDefault().post(new NetworkErrorEvent(SystemConstans.STATUS_FAILURE));
            }
        });
    }

    //Fetching Caste Details
    public void getCaste(String query, Integer page, TokenManager tokenManager) {

        CasteApi casteApi = RetrofitBuilder.createServiceWithAuth(CasteApi.class, tokenManager);

        // Argument order matches getSiteDetails: query first, then page.
        Call<CasteModel> call = casteApi.getCaste(query, page);

        call.enqueue(new Callback<CasteModel>() {

            @Override
            public void onResponse(Call<CasteModel> call, Response<CasteModel> response) {

                if (response.isSuccessful()) {
                    EventBus.getDefault().post(new CasteEvent(response.body()));
                } else {
                    EventBus.getDefault().post(new NetworkErrorEvent(SystemConstans.STATUS_INVALID_DATA));
                }
            }

            @Override
            public void onFailure(Call<CasteModel> call, Throwable t) {
                EventBus.getDefault().post(new NetworkErrorEvent(SystemConstans.STATUS_FAILURE));
            }
        });
    }

    //Fetching Document Upload Category
    public void getDocUploadCategory(String query, Integer page, boolean descending, TokenManager tokenManager) {

        DocUploadCategoryApi docUploadCategoryApi = RetrofitBuilder.createServiceWithAuth(DocUploadCategoryApi.class, tokenManager);

        // The descending flag is sent together with query and page in the same call.
        Call<DocUploadCategory> call = docUploadCategoryApi.getDocUploadCategory(query, page, descending);
        Log.e("WC", "" + call.request().url());

        call.enqueue(new Callback<DocUploadCategory>() {

            @Override
            public void onResponse(Call<DocUploadCategory> call, Response<DocUploadCategory> response) {

                if (response.isSuccessful()) {
                    EventBus.getDefault().post(new DocUploadCategoryEvent(response.body()));
                } else {
                    EventBus.getDefault().post(new NetworkErrorEvent(SystemConstans.STATUS_INVALID_DATA));
                }
            }

            @Override
            public void onFailure(Call<DocUploadCategory> call, Throwable t) {
                EventBus.getDefault().post(new NetworkErrorEvent(SystemConstans.STATUS_FAILURE));
            }
        });

    }

    //Fetching Document Upload Sub Category
    public void getDocUploadSubCategory(String languageCode, Integer deleted, String categoryCode, boolean active, TokenManager tokenManager) {

        DocUploadSubCategoryApi docUploadSubCategoryApi = RetrofitBuilder.createServiceWithAuth(DocUploadSubCategoryApi.class, tokenManager);

        // Only categoryCode is handed to the interface method. The result is a bare List of
        // DocSubCategoryModel, not a wrapper model.
        Call<List<DocSubCategoryModel>> call = docUploadSubCategoryApi.getDocUploadSubCategory(categoryCode);
        Log.e("WC", "" + call.request().url());

        call.enqueue(new Callback<List<DocSubCategoryModel>>() {

            @Override
            public void onResponse(Call<List<DocSubCategoryModel>> call, Response<List<DocSubCategoryModel>> response) {

                if (response.isSuccessful()) {
                    EventBus.getDefault().post(new DocUploadSubCategoryEvent(response.body()));
                } else {
                    EventBus.getDefault().post(new NetworkErrorEvent(SystemConstans.STATUS_INVALID_DATA));
                }
            }

            @Override
            public void onFailure(Call<List<DocSubCategoryModel>> call, Throwable t) {
                EventBus.getDefault().post(new NetworkErrorEvent(SystemConstans.STATUS_FAILURE));
            }
        });

    }

    //GetRefreshToken client
    public void getRefreshToken(PostRefreshModel tokenModel) {

        // Built without a TokenManager, like verifyLoginDetails.
        PostRefreshToken tokenApi = RetrofitBuilder.createService(PostRefreshToken.class);

        Call<RefreshTokenModel> call = tokenApi.getRefreshToken(tokenModel);
        Log.e("WC", "" + call.request().url());

        call.enqueue(new Callback<RefreshTokenModel>() {

            @Override
            public void onResponse(Call<RefreshTokenModel> call, Response<RefreshTokenModel> response) {
                if (response.isSuccessful()) {
                    EventBus.getDefault().post(new RefreshTokenEvent(response.body()));
                } else {
                    // Keeps the HTTP code, so a rejected refresh reaches subscribers as its
                    // status, such as 401.
                    EventBus.getDefault().post(new NetworkErrorEvent(response.code()));
                }
            }

            @Override
            public void onFailure(Call<RefreshTokenModel> call, Throwable t) {
                // This is the same STATUS_FAILURE value every other method posts. A subscriber
                // waiting on both a refresh and a data call cannot tell from the event alone which
                // one failed.
                EventBus.getDefault().post(new NetworkErrorEvent(SystemConstans.STATUS_FAILURE));
            }
        });
    }
}
