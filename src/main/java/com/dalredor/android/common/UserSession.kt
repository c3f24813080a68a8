/*
 * Holds the state of one login session: tokens taken from a LoginModel, UI flags, a BrandLob value
 * and an activity timestamp used for the idle timeout. Member and plan data are not stored here;
 * each plan or member accessor asks the repository's member info resource on every call. The
 * refresh token and the email address fall back to app settings fetched through Koin. Being
 * authorized needs both a non-blank access token and valid member info in the repository's live
 * data.
 */
package com.dalredor.android.common

import com.dalredor.android.common.premeradataypes.DalredorDate
import com.dalredor.android.model.ContactInformation
import com.dalredor.android.model.LoginModel
import com.dalredor.android.model.MemberInfoDataModel
import com.dalredor.android.model.MemberInfoModel
import com.dalredor.android.model.MemberPlan
import com.dalredor.android.network.request.DalredorRepository
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class UserSession : KoinComponent {

    var isFirstSession: Boolean = false
    var dalredorListensTriggerPageVisited: Boolean = false
    private var memberCardViewed: Boolean = false
    var isNetworkFailure: Boolean = false
    var isHMO: Boolean = false
    var isChangePcpFlow = false
    private var userTokens: UserTokens? = null
    /**
     * Marks the last recorded activity; isSessionTimedOut compares the current time with this
     * value plus 30 minutes.
     */
    private var sessionEndTimestamp: Long = System.currentTimeMillis()
    private var brandLob = BrandLob.NONE

    val idToken: String?
        get() = userTokens?.idToken

    val accessToken: String?
        get() = userTokens?.accessToken

    companion object {
        private val SESSION_TIMEOUT_DURATION = TimeUnit.MINUTES.toMillis(30)
    }

    /**
     * reset() fetches DalredorAppSettings through Koin, so Koin must be started before a
     * UserSession is built.
     */
    init {
        reset()
        brandLob = BrandLob.NONE
    }

    fun setUserTokens(loginModel: LoginModel?) {
        // A null loginModel still yields a UserTokens whose tokens are all null, which makes
        // hasValidUserToken false.
        userTokens = UserTokens(loginModel)
    }

    fun updateSessionEndTimestamp() {
        sessionEndTimestamp = System.currentTimeMillis()
    }

    fun isAuthenticated(): Boolean = hasValidUserToken()

    val isAuthorized: Boolean get() {
        return isAuthenticated() && hasValidMemberInfo()
    }

    fun getBrandLob() = brandLob

    fun setBrandLob(brandLob: BrandLob) {
        this.brandLob = brandLob
    }

    fun getLoggedInMemberInfo(): MemberInfoModel? {
        val value = DalredorRepository.getInstance()
                .memberInfoResource()
        return value.memberInfoModel
    }

    fun getCurrentPlan(): MemberPlan {
        val value = DalredorRepository.getInstance()
                .memberInfoResource()
        return value.selectedPlan
    }

    val showKinwellAd: Boolean
        get() = getCurrentPlan().showKinwellAd

    // Falls back to the refresh token stored in the app settings when the session has no valid one
    fun getRefreshToken(): String? =
        if (userTokens?.isRefreshTokenValid() == true) userTokens?.refreshToken
        else get<DalredorAppSettings>().refreshToken

    fun hasRefreshToken(): Boolean = getRefreshToken().isNullOrBlank().not()

    fun updateHMO(status: Boolean) {
        isHMO = status
    }

    fun updateBrandLob(brandLob: BrandLob) {
        this.brandLob = brandLob
    }

    /**
     * False when no tokens were set or the access token is null or blank; the id and refresh
     * tokens are not checked.
     */
    fun hasValidUserToken(): Boolean = userTokens?.isUserTokenValid() ?: false

    private fun hasValidMemberInfo(): Boolean {
        // A null live data value, meaning nothing has loaded yet, counts as not authorized.
        val value: LiveDataResource<MemberInfoDataModel> = DalredorRepository.getInstance()
                .memberInfoResource().liveData.value ?: return false
        return value.isDataValid
    }

    val sessionMemberKey: Int get() {
        return getCurrentPlan().memberKey
    }

    fun isSessionTimedOut(): Boolean {
        // The comparison is strict: after an update at t=0, this returns true only once the clock
        // passes 1,800,000 ms.
        return System.currentTimeMillis() > sessionEndTimestamp + SESSION_TIMEOUT_DURATION
    }

    fun memberCardViewed() {
        memberCardViewed = true
    }

    fun setDalredorListensTriggerPageVisited() {
        dalredorListensTriggerPageVisited = true
    }

    fun isInChangePcpFlow() = isChangePcpFlow

    fun setChangePcpFlowFlag(value: Boolean) {
        isChangePcpFlow = value
    }

    fun hasMemberCardBeenViewed(): Boolean = memberCardViewed

    /**
     * Unlike getBrandLob(), this reads the value from the current plan rather than the stored
     * brandLob field.
     */
    fun brandLob(): BrandLob = getCurrentPlan().getBrandLobEnum()

    fun addresses(): List<ContactInformation.AddressModel> {
        return getCurrentPlan().addresses
    }

    fun phoneNumbers(): List<ContactInformation.PhoneNumberModel> {
        return getCurrentPlan().phoneNumbers
    }

    fun getAppSettings(): DalredorAppSettings {
        return get()
    }

    fun savedEmailAddress(): String? {
        return getAppSettings().emailAddress
    }

    fun getUserEmailAddress(): String? {
        return savedEmailAddress().run {
            // A blank saved address counts as absent, so the logged-in member's email is used
            // instead; that may also be null.
            if (isNullOrBlank()) getLoggedInMemberInfo()?.emailAddress else this
        }
    }

    fun getMemberPlanStartDate(): DalredorDate {
        return getCurrentPlan().startDate
    }

    fun getMemberPlanTermDate(): DalredorDate {
        return getCurrentPlan().termDate
    }

    /**
     * TODO - Can reset be improved with clear application data on logout?
     */
    fun reset() {
        sessionEndTimestamp = System.currentTimeMillis()
        memberCardViewed = false
        // The session counts as a first session until app settings record that the first login was
        // completed.
        isFirstSession = !get<DalredorAppSettings>().firstLoginCompleted
        userTokens = null
        isNetworkFailure = false
        dalredorListensTriggerPageVisited = false
        isHMO = false
        brandLob = BrandLob.NONE
        isChangePcpFlow = false
    }
}
