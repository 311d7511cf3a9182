/*
 * Supplies the shared repository's dependencies: Retrofit builds the SharedApiService
 * implementation from its interface, and SharedRepoImpl is handed back unchanged as the
 * SharedRepository interface.
 */
package app.di

import com.dravinor.refactoring.core.data.shared_repo.SharedRepoImpl
import com.dravinor.refactoring.core.data.shared_repo.SharedRepository
import com.dravinor.refactoring.core.data.shared_repo.network.SharedApiService
import retrofit2.Retrofit

object SharedRepoModule {

    fun provideSharedApiService(retrofit: Retrofit): SharedApiService =
        retrofit.create(SharedApiService::class.java)

    fun provideSharedRepo(sharedRepoImpl: SharedRepoImpl): SharedRepository = sharedRepoImpl

}
