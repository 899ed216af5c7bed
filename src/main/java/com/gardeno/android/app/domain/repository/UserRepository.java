/*
 * Declares account operations keyed by email and password. Every method returns LiveData of
 * Either, so callers handle either a Failure or a value: a User for sign-in, registration, loading
 * and credential changes, a Boolean for the logged-in check, an EmailExist for the email lookup
 * and Unit for restore.
 */
package com.gardeno.android.app.domain.repository;

import androidx.lifecycle.LiveData;

import kotlin.Unit;

import com.gardeno.android.app.core.network.EmailExist;
import com.gardeno.android.app.core.network.User;
import com.gardeno.common.Either;
import com.gardeno.common.Failure;

public interface UserRepository {

    LiveData<Either<Failure, User>> login(String email, String password);

    LiveData<Either<Failure, User>> register(String email, String password, String phone);

    LiveData<Either<Failure, Boolean>> isLoggedIn();

    LiveData<Either<Failure, User>> loadUser();

    LiveData<Either<Failure, User>> updatePassword(String oldPassword, String newPassword);

    LiveData<Either<Failure, EmailExist>> emailExist(String email);

    LiveData<Either<Failure, User>> updateEmail(String newEmail, String password);

    LiveData<Either<Failure, Unit>> restore(String email);
}
