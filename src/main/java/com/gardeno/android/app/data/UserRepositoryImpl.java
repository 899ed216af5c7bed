/*
 * Repository that turns user-account API calls into LiveData of Either, with Failure on the left
 * and the result on the right. Each network method passes the API's LiveData of a Retrofit
 * Response through LiveDataKt.map with one of the inner mapper classes, which checks the HTTP
 * status and the body. Successful login, registration, load and profile updates write the returned
 * User into UserPreferences, and login and registration also store the access token there. Calls
 * that need the signed-in user read the cached User first; without one they return an immediate
 * AuthError and make no network call.
 */
package com.gardeno.android.app.data;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.gardeno.android.app.core.network.EmailExist;
import com.gardeno.android.app.core.network.User;
import com.gardeno.android.app.core.network.UserApi;
import com.gardeno.android.app.core.network.UserData;
import com.gardeno.android.app.core.pref.Session;
import com.gardeno.android.app.core.pref.UserPreferences;
import com.gardeno.android.app.domain.repository.UserRepository;
import com.gardeno.android.app.utils.ThrowableExtKt;
import com.gardeno.common.ConflictFailure;
import com.gardeno.common.Either;
import com.gardeno.common.Failure;
import com.gardeno.common.FailureKt;
import com.gardeno.common.IOFailure;
import com.gardeno.livedata.InitialValueLiveData;
import com.gardeno.livedata.LiveDataKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.HttpException;
import retrofit2.Response;

import java.util.LinkedHashMap;
import java.util.Map;

public final class UserRepositoryImpl implements UserRepository {

	private final UserApi userApi;
	private final UserPreferences userPrefs;
	private final Session session;

	public UserRepositoryImpl(UserApi userApi, UserPreferences userPrefs, Session session) {
		Intrinsics.checkParameterIsNotNull(userApi, "userApi");
		Intrinsics.checkParameterIsNotNull(userPrefs, "userPrefs");
		Intrinsics.checkParameterIsNotNull(session, "session");
		this.userApi = userApi;
		this.userPrefs = userPrefs;
		this.session = session;
	}

	@NotNull
	@Override
	public LiveData<Either<Failure, User>> loadUser() {
		// With no cached user there is no id to request. liveData then stays null, and the caller
		// gets an InitialValueLiveData that already holds AuthError.
		User cache = userPrefs.getUser();
		LiveData<Either<Failure, User>> liveData = cache != null ?
			LiveDataKt.map(userApi.getUser("15000", cache.getId()), new LoadUserResponseMapper()) : null;

		return liveData == null	?
			new InitialValueLiveData<>(Either.Companion.left(IOFailure.AuthError.INSTANCE)) : liveData;
	}

	@NotNull
	@Override
	public LiveData<Either<Failure, Boolean>> isLoggedIn() {
		// postValue sets the value asynchronously on the main thread, not immediately. The posted
		// value is right(true) whenever the session is not in guest mode.
		MutableLiveData<Either<Failure, Boolean>> result = new MutableLiveData<>();
		result.postValue(Either.Companion.right(!session.isGuestMode()));
		return result;
	}

	@NotNull
	@Override
	public LiveData<Either<Failure, EmailExist>> emailExist(@NotNull String email) {
		Intrinsics.checkParameterIsNotNull(email, "email");
		// An empty success body becomes EMPTY_BODY_HTTP_ERROR, and any unsuccessful status becomes
		// an HttpException converted by toFailure. Nothing is cached for this call.
		return LiveDataKt.map(userApi.emailExist(email), new EmailExistResponseMapper());
	}

	@NotNull
	@Override
	public LiveData<Either<Failure, User>> login(@NotNull String email, @NotNull String password) {
		Intrinsics.checkParameterIsNotNull(email, "email");
		Intrinsics.checkParameterIsNotNull(password, "password");
		// The session's client id is sent with the credentials. On success the mapper caches both
		// the user and the access token.
		return LiveDataKt.map(userApi.login(email, password, session.getClientId()), new LoginResponseMapper());
	}

	@NotNull
	@Override
	public LiveData<Either<Failure, User>> register(@NotNull String email, @NotNull String password, @Nullable String referralCode) {
		Intrinsics.checkParameterIsNotNull(email, "email");
		Intrinsics.checkParameterIsNotNull(password, "password");
		// The extra-parameters map sent with registration is always empty here.
		Map<String, String> params = MapsKt.emptyMap();
		return LiveDataKt.map(
			userApi.register(email, password, session.getClientId(), params),
			new RegisterResponseMapper());
	}

	@NotNull
	@Override
	public LiveData<Either<Failure, Unit>> restore(@NotNull String email) {
		Intrinsics.checkParameterIsNotNull(email, "email");
		// On success the result is Unit and the body is not read; only the status decides the
		// outcome.
		return LiveDataKt.map(userApi.restore(email), new RestoreResponseMapper());
	}

	@NotNull
	@Override
	public LiveData<Either<Failure, User>> updatePassword(@NotNull String newPassword, @NotNull String password) {
		Intrinsics.checkParameterIsNotNull(newPassword, "newPassword");
		Intrinsics.checkParameterIsNotNull(password, "password");
		User cache = userPrefs.getUser();
		LiveData<Either<Failure, User>> liveData = null;

		if (cache != null) {
			// LinkedHashMap keeps insertion order, so the fields go out as password, then
			// old_password.
			Map<String, String> params = new LinkedHashMap<>();
			params.put("password", newPassword);
			params.put("old_password", password);
			liveData = LiveDataKt.map(userApi.updateUser(cache.getId(), params), new UpdatePasswordResponseMapper(this, newPassword, password));
		}

		return liveData == null ?
			new InitialValueLiveData<>(Either.Companion.left(IOFailure.AuthError.INSTANCE)) : liveData;
	}

	@NotNull
	@Override
	public LiveData<Either<Failure, User>> updateEmail(@NotNull String email, @NotNull String password) {
		Intrinsics.checkParameterIsNotNull(email, "email");
		Intrinsics.checkParameterIsNotNull(password, "password");
		User cache = userPrefs.getUser();
		LiveData<Either<Failure, User>> liveData = null;

		if (cache != null) {
			Map<String, String> params = new LinkedHashMap<>();
			// Same shape as updatePassword, with the new email and the current password as the two
			// fields.
			params.put("email", email);
			params.put("password", password);
			liveData = LiveDataKt.map(userApi.updateUser(cache.getId(), params), new UpdateEmailResponseMapper(this, email, password));
		}

		return liveData == null ?
			new InitialValueLiveData<>(Either.Companion.left(IOFailure.AuthError.INSTANCE)) : liveData;
	}

	/**
	 * Shared by load and both update paths. A 200 with a User body caches it and yields
	 * right(user). A 200 with no body yields left(EMPTY_BODY_HTTP_ERROR) and leaves the prefs
	 * untouched. A 401 is wrapped in HttpException and converted by toFailure, also without
	 * touching the prefs.
	 */
	private Either<Failure, User> toUserEither(Response<User> response) {
		Either<Failure, User> result;
		if (response.isSuccessful()) {
			User user = response.body();
			if (user != null) {
				userPrefs.setUser(user);
				result = Either.Companion.right(user);
			} else {
				result = Either.Companion.left(FailureKt.getEMPTY_BODY_HTTP_ERROR());
			}
		} else {
			result = Either.Companion.left(ThrowableExtKt.toFailure(new HttpException(response)));
		}
		return result;
	}

	/**
	 * Declared as an inner, non-static class so that invoke can call the enclosing instance's
	 * toUserEither and reach its userPrefs.
	 */
	private class LoadUserResponseMapper extends Lambda<Either<Failure, User>> implements Function1<Response<User>, Either<Failure, User>> {
		LoadUserResponseMapper() {
			super(1);
		}

		@Override
		public Either<Failure, User> invoke(Response<User> it) {
			Intrinsics.checkParameterIsNotNull(it, "it");
			return toUserEither(it);
		}
	}

	private class EmailExistResponseMapper extends Lambda<Either<Failure, EmailExist>> implements Function1<Response<EmailExist>, Either<Failure, EmailExist>> {
		EmailExistResponseMapper() {
			super(1);
		}

		@NotNull
		@Override
		public Either<Failure, EmailExist> invoke(@NotNull Response<EmailExist> response) {
			Intrinsics.checkParameterIsNotNull(response, "response");
			Either<Failure, EmailExist> result;
			if (response.isSuccessful()) {
				EmailExist emailExist = response.body();
				result = emailExist != null ? Either.Companion.right(emailExist)
					: Either.Companion.left(FailureKt.getEMPTY_BODY_HTTP_ERROR());
			} else {
				result = Either.Companion.left(ThrowableExtKt.toFailure(new HttpException(response)));
			}
			return result;
		}
	}

	/**
	 * Login returns a UserData wrapper, so the mapper unwraps the User and also keeps the access
	 * token that comes with it.
	 */
	private class LoginResponseMapper extends Lambda<Either<Failure, User>> implements Function1<Response<UserData>, Either<Failure, User>> {
		LoginResponseMapper() {
			super(1);
		}

		@NotNull
		@Override
		public Either<Failure, User> invoke(@NotNull Response<UserData> response) {
			Intrinsics.checkParameterIsNotNull(response, "response");
			Either<Failure, User> result;
			if (response.isSuccessful()) {
				UserData data = response.body();
				User user = data != null ? data.getUser() : null;
				if (user != null) {
					userPrefs.setUser(user);
					// data cannot be null here, because user was read from it.
					userPrefs.setAccessToken(data.getAccessToken());
					result = Either.Companion.right(user);
				} else {
					result = Either.Companion.left(FailureKt.getEMPTY_BODY_HTTP_ERROR());
				}
			} else {
				HttpException e = new HttpException(response);
				// A 404 from login maps to ConflictFailure.Invalid instead of the generic
				// conversion, so callers can tell it apart from other HTTP errors.
				if (e.code() == 404) {
					result = Either.Companion.left(ConflictFailure.Invalid.INSTANCE);
				} else {
					result = Either.Companion.left(ThrowableExtKt.toFailure(e));
				}
			}
			return result;
		}
	}

	private class RegisterResponseMapper extends Lambda<Either<Failure, User>> implements Function1<Response<UserData>, Either<Failure, User>> {
		RegisterResponseMapper() {
			super(1);
		}

		@NotNull
		@Override
		public Either<Failure, User> invoke(@NotNull Response<UserData> response) {
			Intrinsics.checkParameterIsNotNull(response, "response");
			Either<Failure, User> result;
			if (response.isSuccessful()) {
				UserData data = response.body();
				User user = data != null ? data.getUser() : null;
				// Follows the same outcome rules as LoginResponseMapper: on success it caches the
				// user and the token, and a 404 becomes ConflictFailure.Invalid.
				if (data != null && user != null) {
					userPrefs.setUser(user);
					userPrefs.setAccessToken(data.getAccessToken());
					result = Either.Companion.right(user);
				} else {
					result = Either.Companion.left(FailureKt.getEMPTY_BODY_HTTP_ERROR());
				}
			} else {
				HttpException e = new HttpException(response);
				if (e.code() == 404) {
					result = Either.Companion.left(ConflictFailure.Invalid.INSTANCE);
				} else {
					result = Either.Companion.left(ThrowableExtKt.toFailure(e));
				}
			}
			return result;
		}
	}

	/**
	 * The body is typed as Object because only the status is checked.
	 */
	private class RestoreResponseMapper extends Lambda<Either<Failure, Unit>> implements Function1<Response<Object>, Either<Failure, Unit>> {
		RestoreResponseMapper() {
			super(1);
		}

		@NotNull
		@Override
		public Either<Failure, Unit> invoke(@NotNull Response<Object> response) {
			Intrinsics.checkParameterIsNotNull(response, "response");
			return response.isSuccessful() ?
				Either.Companion.right(Unit.INSTANCE) : Either.Companion.left(ThrowableExtKt.toFailure(new HttpException(response)));
		}
	}

	/**
	 * Delegates to toUserEither through an explicit repository reference. A successful password
	 * change therefore also replaces the cached user with the server's copy.
	 */
	private class UpdatePasswordResponseMapper extends Lambda<Either<Failure, User>> implements Function1<Response<User>, Either<Failure, User>> {
		final String newPassword;
		final String password;
		final UserRepositoryImpl repository;

		@Override
		public Either<Failure, User> invoke(Response<User> it) {
			Intrinsics.checkParameterIsNotNull(it, "it");
			return repository.toUserEither(it);
		}

		UpdatePasswordResponseMapper(UserRepositoryImpl repository, String newPassword, String password) {
			super(1);
			this.repository = repository;
			this.newPassword = newPassword;
			this.password = password;
		}
	}

	/**
	 * On success the cached user is replaced with the returned one, so UserPreferences picks up
	 * the changed email.
	 */
	private class UpdateEmailResponseMapper extends Lambda<Either<Failure, User>> implements Function1<Response<User>, Either<Failure, User>> {
		final String email;
		final String password;
		final UserRepositoryImpl repository;

		@Override
		public Either<Failure, User> invoke(Response<User> it) {
			Intrinsics.checkParameterIsNotNull(it, "it");
			return repository.toUserEither(it);
		}

		UpdateEmailResponseMapper(UserRepositoryImpl repository, String email, String password) {
			super(1);
			this.repository = repository;
			this.email = email;
			this.password = password;
		}
	}
}
