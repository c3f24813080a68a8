/*
 * Declares the Koin dependency graph for the app's network layer: shared utilities, the user
 * session, the HTTP client and one definition per remote resource. Each resource is built with its
 * own new RestCallBuilder and RequestBuilderMod, and Koin infers their type arguments from the
 * resource constructor unless they are written out. Definitions are lambdas that run when a type
 * is first requested, so the order of declarations inside a module does not matter.
 * repositoryModules gathers every module so they can be loaded together.
 */
package com.dalredor.android.common

import com.dalredor.android.model.ConfigurationModel
import com.dalredor.android.model.MemberCardAltDataModel
import com.dalredor.android.model.MemberCardModel
import com.dalredor.android.network.HttpClientFactory
import com.dalredor.android.network.MemberCardAPI
import com.dalredor.android.network.ReferralResource
import com.dalredor.android.network.ScoutScenarios
import com.dalredor.android.network.account_management.ChangeEmailAddressResource
import com.dalredor.android.network.account_management.DeleteAccountResource
import com.dalredor.android.network.account_management.DeletePasskeyResource
import com.dalredor.android.network.account_management.GetPasskeyResource
import com.dalredor.android.network.account_management.RecoverAccountResource
import com.dalredor.android.network.account_management.RegisterPlanResource
import com.dalredor.android.network.account_management.ResetPasswordResource
import com.dalredor.android.network.account_management.VerifyMemberInformationResource
import com.dalredor.android.network.request.DalredorRepository
import com.dalredor.android.network.request.RestCallBuilder
import com.dalredor.android.network.resource.BenefitSummaryResource
import com.dalredor.android.network.resource.CaregiverAffiliationResource
import com.dalredor.android.network.resource.ClaimDetailsResource
import com.dalredor.android.network.resource.ClaimSummaryResource
import com.dalredor.android.network.resource.ConfigurationResource
import com.dalredor.android.network.resource.CustomerServiceOpenResource
import com.dalredor.android.network.resource.CustomerServiceResource
import com.dalredor.android.network.resource.FaxIdCardResource
import com.dalredor.android.network.resource.GetRelSurveyResource
import com.dalredor.android.network.resource.LocationHintResource
import com.dalredor.android.network.resource.LoginResource
import com.dalredor.android.network.resource.MemberCardVisibleMembersResource
import com.dalredor.android.network.resource.MemberCardsAltResource
import com.dalredor.android.network.resource.MemberCardsBackResource
import com.dalredor.android.network.resource.MemberCardsFrontResource
import com.dalredor.android.network.resource.MemberInfoResource
import com.dalredor.android.network.resource.MemberPcpResource
import com.dalredor.android.network.resource.MessageOfDayResource
import com.dalredor.android.network.resource.PlanResource
import com.dalredor.android.network.resource.PrescriptionDetailsResource
import com.dalredor.android.network.resource.PrescriptionFetchResource
import com.dalredor.android.network.resource.PriorAuthResource
import com.dalredor.android.network.resource.ProviderAffiliationResource
import com.dalredor.android.network.resource.ProviderAllLocationsResource
import com.dalredor.android.network.resource.ProviderReferenceResource
import com.dalredor.android.network.resource.ProviderSearchResource
import com.dalredor.android.network.resource.RefreshTokenResource
import com.dalredor.android.network.resource.RequestBuilderMod
import com.dalredor.android.network.resource.ResponseEvaluationState
import com.dalredor.android.network.resource.SaveRelSurveyResource
import com.dalredor.android.network.resource.SelectPcpResource
import com.dalredor.android.network.resource.SelectPlanResource
import com.dalredor.android.network.resource.SpecialtyHintResource
import com.dalredor.android.network.resource.SpendingAccountsResource
import com.dalredor.android.network.resource.VirtualCareServicesResource
import com.dalredor.android.network.resource.membernotification.MemberNotificationResource
import com.dalredor.android.network.resource.membernotification.MemberUpdateNotificationResource
import com.dalredor.android.network.resource.submitclaim.ClaimsVisibleMembersResource
import com.dalredor.android.network.resource.submitclaim.CreateClaimResource
import com.dalredor.android.network.resource.submitclaim.SubmitClaimResource
import com.dalredor.android.network.resource.submitclaim.SubmitClaimUploadResource
import com.dalredor.android.network.service.ConfigAPI
import com.dalredor.android.network.service.UrlUtility

import okhttp3.OkHttpClient

import org.koin.dsl.module

/**
 * Registered as single, so every consumer in the same Koin context receives the same UrlUtility
 * instance.
 */
val respositoryUtilityModule = module {
    single { UrlUtility() }
}

/**
 * Shared session object: MemberInfoResource receives this same instance through
 * get<UserSession>(), so anything it stores is visible to every other class that injects
 * UserSession.
 */
val userSessionModule = module {
    single { UserSession() }
}

/**
 * One ResponseEvaluationState per Koin context, shared by all classes that inject it.
 */
val responseEvaluationStateModule = module {
    single { ResponseEvaluationState() }
}

/**
 * HttpClientFactory is declared before OkHttpClient, which is fine because get<OkHttpClient>()
 * runs only when the factory is first resolved, and by then both definitions are registered. If
 * this module is not loaded, resolving HttpClientFactory fails with a Koin resolution error
 * instead of a compile error.
 */
val clientBuilderModule = module {
    single { HttpClientFactory(get<OkHttpClient>()) }
    // A single OkHttpClient created with default settings; it is the one handed to
    // HttpClientFactory, so the client is not rebuilt for each request for HttpClientFactory.
    single { OkHttpClient() }
}

/**
 * Kept in its own module so the configuration resource can be loaded or replaced separately from
 * resourcesModule.
 */
val configurationResourceModule = module {
    single {
        // The type arguments are written out here as ConfigAPI and ConfigurationModel;
        // return@single only returns the built instance and behaves the same as a bare expression.
        return@single ConfigurationResource(
            RestCallBuilder<ConfigAPI>(),
            RequestBuilderMod<ConfigAPI, ConfigurationModel>()
        )
    }
}

val resourcesModule = module {
    // factory, not single: every injection of DalredorRepository builds a new instance, so no state
    // is shared between callers. Turning it into single would make all callers share one
    // repository for the life of the Koin context.
    factory { DalredorRepository() }
    // Every definition below constructs new RestCallBuilder and RequestBuilderMod objects inside
    // its lambda, so no two resources share a builder, and as singles each resource keeps its
    // builders for the life of the Koin context.
    single { LoginResource(RestCallBuilder(), RequestBuilderMod()) }
    single { RefreshTokenResource(RestCallBuilder(), RequestBuilderMod()) }
    // The only resource here that pulls another definition from the graph; it needs
    // userSessionModule to be loaded, or the first request for MemberInfoResource throws.
    single { MemberInfoResource(RestCallBuilder(), RequestBuilderMod(), get<UserSession>()) }
    single { ClaimSummaryResource(RestCallBuilder(), RequestBuilderMod()) }
    single { ClaimDetailsResource(RestCallBuilder(), RequestBuilderMod()) }
    single { BenefitSummaryResource(RestCallBuilder(), RequestBuilderMod()) }
    single { SpendingAccountsResource(RestCallBuilder(), RequestBuilderMod()) }
    single { PlanResource(RestCallBuilder(), RequestBuilderMod()) }
    single { CustomerServiceResource(RestCallBuilder(), RequestBuilderMod()) }
    single { PrescriptionFetchResource(RestCallBuilder(), RequestBuilderMod()) }
    single { PrescriptionDetailsResource(RestCallBuilder(), RequestBuilderMod()) }
    single { ProviderSearchResource(RestCallBuilder(), RequestBuilderMod()) }
    single { LocationHintResource(RestCallBuilder(), RequestBuilderMod()) }
    single { SpecialtyHintResource(RestCallBuilder(), RequestBuilderMod()) }
    single { FaxIdCardResource(RestCallBuilder(), RequestBuilderMod()) }
    // Explicit type arguments: the front and back card resources both pair MemberCardAPI with
    // MemberCardModel, while the alternate resource further down pairs the same API with
    // MemberCardAltDataModel.
    single { MemberCardsFrontResource(RestCallBuilder<MemberCardAPI>(), RequestBuilderMod<MemberCardAPI, MemberCardModel>()) }
    single { MemberCardsBackResource(RestCallBuilder<MemberCardAPI>(), RequestBuilderMod<MemberCardAPI, MemberCardModel>()) }
    single { MemberCardVisibleMembersResource(RestCallBuilder(), RequestBuilderMod()) }
    single { MemberCardsAltResource(RestCallBuilder<MemberCardAPI>(), RequestBuilderMod<MemberCardAPI, MemberCardAltDataModel>()) }
    single { SelectPlanResource(RestCallBuilder(), RequestBuilderMod()) }
    // The ScoutScenarios value is passed before the two builders, matching this constructor's
    // parameter order; MessageOfDayResource below follows the same pattern with its own scenario.
    single {
        CustomerServiceOpenResource(
            ScoutScenarios.CUSTOMER_SERVICE_HOURS,
            RestCallBuilder(), RequestBuilderMod()
        )
    }
    single {
        MessageOfDayResource(
            ScoutScenarios.MESSAGE_OF_DAY,
            RestCallBuilder(), RequestBuilderMod()
        )
    }
    single { ProviderReferenceResource(RestCallBuilder(), RequestBuilderMod()) }
    single { VirtualCareServicesResource(RestCallBuilder(), RequestBuilderMod()) }
    single { MemberPcpResource(RestCallBuilder(), RequestBuilderMod()) }
    single { SelectPcpResource(RestCallBuilder(), RequestBuilderMod()) }
    single { ProviderAllLocationsResource(RestCallBuilder(), RequestBuilderMod()) }
    single { MemberNotificationResource(RestCallBuilder(), RequestBuilderMod()) }
    single { MemberUpdateNotificationResource(RestCallBuilder(), RequestBuilderMod()) }
    single { ProviderAffiliationResource(RestCallBuilder(), RequestBuilderMod()) }
    single { CaregiverAffiliationResource(RestCallBuilder(), RequestBuilderMod()) }
    single { PriorAuthResource(RestCallBuilder(), RequestBuilderMod()) }
    single { ReferralResource(RestCallBuilder(), RequestBuilderMod()) }
    single { CreateClaimResource(RestCallBuilder(), RequestBuilderMod()) }
    single { ClaimsVisibleMembersResource(RestCallBuilder(), RequestBuilderMod()) }
    // Declared as factory, unlike its single neighbours: each injection creates a new
    // SubmitClaimUploadResource with fresh builders, so no upload shares an instance with another.
    // Changing it to single would make every caller reuse one instance.
    factory { SubmitClaimUploadResource(RestCallBuilder(), RequestBuilderMod()) }
    single { SubmitClaimResource(RestCallBuilder(), RequestBuilderMod()) }
    single { GetRelSurveyResource(RestCallBuilder(), RequestBuilderMod()) }
    single { SaveRelSurveyResource(RestCallBuilder(), RequestBuilderMod()) }
}

/**
 * Same pattern as resourcesModule: one singleton per account-management resource, each with its
 * own pair of builders.
 */
val accountManagementResourcesModule = module {
    single { ChangeEmailAddressResource(RestCallBuilder(), RequestBuilderMod()) }
    single { DeleteAccountResource(RestCallBuilder(), RequestBuilderMod()) }
    single { DeletePasskeyResource(RestCallBuilder(), RequestBuilderMod()) }
    single { GetPasskeyResource(RestCallBuilder(), RequestBuilderMod()) }
    single { RecoverAccountResource(RestCallBuilder(), RequestBuilderMod()) }
    single { ResetPasswordResource(RestCallBuilder(), RequestBuilderMod()) }
    single { VerifyMemberInformationResource(RestCallBuilder(), RequestBuilderMod()) }
    single { RegisterPlanResource(RestCallBuilder(), RequestBuilderMod()) }
}

/**
 * Passing this list to Koin loads every definition above at once; no type is declared in more than
 * one of these modules, so the list order does not decide which definition wins. Leaving a module
 * out breaks lookups that depend on it, for example dropping userSessionModule breaks
 * MemberInfoResource.
 */
val repositoryModules = listOf(
    respositoryUtilityModule,
    userSessionModule,
    responseEvaluationStateModule,
    clientBuilderModule,
    configurationResourceModule,
    resourcesModule,
    accountManagementResourcesModule
)
