/*
 * Converts exceptions into the app's Failure values. The Throwable overload sorts by exception
 * type: JSON parse errors, SQLite errors and HTTP errors each get their own Failure. HTTP errors
 * go to the HttpException overload, which sorts by status code into conflict kinds, network, auth
 * or a generic HTTP error that keeps the code and message.
 */
package com.gardeno.android.app.utils;

import android.database.sqlite.SQLiteException;

import com.google.gson.JsonParseException;
import com.gardeno.common.ConflictFailure;
import com.gardeno.common.Failure;
import com.gardeno.common.IOFailure;

import retrofit2.HttpException;

/**
 * Extension for {@link Throwable}.
 *
 */
public final class ThrowableExtKt {

  public static final Failure toFailure(HttpException $this$toFailure) {
    int code = $this$toFailure.code();
    if (code == 604 || code == 607 || code == 608 || code == 609 || code == 610) {
      return (Failure) ConflictFailure.Invalid.INSTANCE;
    }
    // Codes 605, 409 and 611 skip this block and fall through to Duplicate at the end; every other
    // code is checked in the order below.
    if (code != 605 && code != 409 && code != 611) {
      if (code == 612) {
        return (Failure) ConflictFailure.Excess.INSTANCE;

      }
      if (code == 613) {
        return (Failure) ConflictFailure.Expired.INSTANCE;

      }
      if (code == 408 || code == 504 || code == 598 || code == 599) {
        return (Failure) IOFailure.NetworkError.INSTANCE;

      }
      if (code == 401 || code == 403) {
        return (Failure) IOFailure.AuthError.INSTANCE;

      }
      // Any code not matched above, for example 500, becomes an HttpError carrying that code and
      // the response message.
      return (Failure) new IOFailure.HttpError(code, $this$toFailure.message());

    }
    return (Failure) ConflictFailure.Duplicate.INSTANCE;

  }

  public static final Failure toFailure(final Throwable $this$toFailure) {
    if ($this$toFailure instanceof JsonParseException) {
      return (Failure) IOFailure.ParseError.INSTANCE;
    } else if ($this$toFailure instanceof SQLiteException) {
      return (Failure) IOFailure.StorageError.INSTANCE;
    } else if ($this$toFailure instanceof HttpException) {
      return toFailure((HttpException) $this$toFailure);
    } else {
      return (Failure) new Failure.RuntimeError($this$toFailure.getLocalizedMessage());
    }
  }
}
