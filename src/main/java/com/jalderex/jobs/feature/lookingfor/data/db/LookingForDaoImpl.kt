package com.jalderex.jobs.feature.lookingfor.data.db

/** The looking-for DAO type the database hands out (implemented by LookingForDaoImpl_Impl). */
interface LookingForDaoImpl : LookingForDao
