package com.jalderex.jobs.feature.profile.storage

/** The CV status DAO type the database hands out (implemented by CvStatusDaoImpl_Impl). */
interface CvStatusDaoImpl : CvStatusRepository
