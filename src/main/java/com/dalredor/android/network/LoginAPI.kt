/*
 * Each method is a form-encoded Retrofit POST whose relative path resolves against the base URL of
 * the Retrofit instance that creates it, so one interface can serve several servers. Login and
 * refresh come in three pairs by path: token, oauth2/default/v1/token and oauth/token. The first
 * two pairs authenticate the client through an Authorization header, the PKCE pair through a
 * client_id field.
 */
package com.dalredor.android.network

import com.dalredor.android.model.LoginModel
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Token endpoints of the sign-in service. The password (ROP) calls go to the cloud SSO endpoint,
 * the PKCE calls to the authorization server's root.
 */
interface LoginAPI {

    /**
     * The password grant sends the user's name and password as form fields; grant_type and scope
     * come from the caller, not from this interface.
     */
    @FormUrlEncoded
    @POST("token")
    fun login(
        @Field("username") userName: String,
        @Field("password") pwd: String,
        @Field("grant_type") grantType: String,
        @Field("scope") scope: String,
        @Header("Authorization") authorization: String
    ): Call<LoginModel>

    @FormUrlEncoded
    @POST("oauth2/default/v1/token")
    fun oktaLogin(
        @Field("username") userName: String,
        @Field("password") pwd: String,
        @Field("grant_type") grantType: String,
        @Field("scope") scope: String,
        @Header("Authorization") authorization: String
    ): Call<LoginModel>

    /**
     * Exchanges an authorization code: the server checks code_verifier against the challenge sent
     * when the code was requested, and redirect_uri must match the one used then.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    fun loginWithPkce(
        @Field("client_id") clientId: String,
        @Field("code") code: String,
        @Field("grant_type") grantType: String,
        @Field("redirect_uri") redirectUri: String,
        @Field("code_verifier") codeVerifier: String
    ): Call<LoginModel>

    // The third argument carries the Basic authorization header built from the client credentials.
    @FormUrlEncoded
    @POST("token")
    fun refresh(
        @Field("grant_type") grantType: String,
        @Field("refresh_token") refreshToken: String,
        @Header("Authorization") clientId: String
    ): Call<LoginModel>

    /**
     * Same form as refresh, only sent to the oauth2/default/v1/token path.
     */
    @FormUrlEncoded
    @POST("oauth2/default/v1/token")
    fun oktaRefresh(
        @Field("grant_type") grantType: String,
        @Field("refresh_token") refreshToken: String,
        @Header("Authorization") clientId: String
    ): Call<LoginModel>

    /**
     * Unlike the other two refresh calls, this one sends client_id as a form field and carries no
     * Authorization header.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    fun pkceRefresh(
        @Field("grant_type") grantType: String,
        @Field("refresh_token") refreshToken: String,
        @Field("client_id") clientId: String
    ): Call<LoginModel>
}
