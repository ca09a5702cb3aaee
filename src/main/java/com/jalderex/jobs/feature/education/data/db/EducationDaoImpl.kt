package com.jalderex.jobs.feature.education.data.db

/** The education DAO type the database hands out (implemented by EducationDaoImpl_Impl). */
interface EducationDaoImpl : EducationDao
