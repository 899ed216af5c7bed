/*
 * Declares a per-model-class sync that returns a SyncResult2, which tallies inserted, updated and
 * deleted rows and owns a FailureCounts sorting failures into network, parse, auth and storage
 * buckets. Results from separate syncs can be merged into one through the add methods.
 */
package com.gardeno.synchronization;

import kotlin.jvm.internal.Intrinsics;

import com.gardeno.common.Failure;
import com.gardeno.common.IOFailure;

/**
 * Syncs local resources from remote APIs
 */
public interface SyncManager {
	/**
	 * Synchronize a resource using the {@link SyncApi}/{@link SyncRepository} for the given model class
	 * @return metadata collected from the sync operation
	 */
	<T extends SyncModel> SyncResult2 sync(Class<T> modelClass);

	/**
	 * Processing metadata for a sync operation
	 */
    final class SyncResult2 {
		private int insertCount;
		private int updateCount;
		private int deleteCount;

		/**
		 * Created once per result and never replaced; callers record failures by mutating the
		 * object returned by getFailures.
		 */
		private final FailureCounts failures;

		public SyncResult2() {
			this.failures = new FailureCounts();
		}

		public int getInsertCount() {
			return insertCount;
		}

		public void setInsertCount(int count) {
			insertCount = count;
		}

		/**
		 * Adds the other result's counts and failures into this one; null is ignored. The setters,
		 * by contrast, overwrite a count.
		 */
		public void add(SyncResult2 other) {
			if(other == null) {
				return;
			}

			insertCount += other.insertCount;
			updateCount += other.updateCount;
			deleteCount += other.deleteCount;

			failures.add(other.failures);
		}

		public int getUpdateCount() {
			return updateCount;
		}

		public void setUpdateCount(int count) {
			updateCount = count;
		}

		public int getDeleteCount() {
			return deleteCount;
		}

		public void setDeleteCount(int count) {
			deleteCount = count;
		}

		public FailureCounts getFailures() {
			return failures;
		}
	}

    final class FailureCounts {
		private int authErrors;
		private int networkErrors;
		private int parseErrors;
		private int storageErrors;

		public int getAuthErrors() {
			return authErrors;
		}

		/**
		 * Network errors and any HttpError share one bucket. A failure matching none of the four
		 * checks, such as a RuntimeError, is counted nowhere, so isEmpty can stay true after it.
		 */
		public void add(Failure failure) {
			Intrinsics.checkParameterIsNotNull(failure, "failure");
			if(Intrinsics.areEqual(failure, IOFailure.NetworkError.INSTANCE) || failure instanceof IOFailure.HttpError) {
				networkErrors++;
			} else if(Intrinsics.areEqual(failure, IOFailure.ParseError.INSTANCE)) {
				parseErrors++;
			} else if(Intrinsics.areEqual(failure, IOFailure.AuthError.INSTANCE)) {
				authErrors++;
			} else if(Intrinsics.areEqual(failure, IOFailure.StorageError.INSTANCE)) {
				storageErrors++;
			}
		}

        /**
         * Sums each bucket of other into this one; null is ignored.
         */
        public void add(FailureCounts other) {
            if(other == null)
                return;
            this.authErrors += other.authErrors;
            this.networkErrors += other.networkErrors;
            this.parseErrors += other.parseErrors;
            this.storageErrors += other.storageErrors;
        }

		public int getNetworkErrors() {
			return networkErrors;
		}

		public int getParseErrors() {
			return parseErrors;
		}

		public int getStorageErrors() {
			return storageErrors;
		}

		public boolean isEmpty() {
			return authErrors == 0 && networkErrors == 0 && parseErrors == 0 && storageErrors == 0;
		}

	}

}
