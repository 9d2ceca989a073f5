package veldetro.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 特定シフトを別の日付に入れ替えるときのパラメータDTO
 * @property date 入れ替え候補の日付
 * @property isSelected 選択状態
 * @property hasHomeDeptShifts 入れ替える日にホーム部署のシフトが存在するかどうかの有無
 * */
@Serializable
@SerialName("com.pritazo.inspire.features.timpani.data.remote.dto.veldetro.ShiftMoveDateDTO")
data class ShiftMoveDateDTO(
    val date: kotlinx.datetime.LocalDate,
    val isSelected: Boolean,
    val hasHomeDeptShifts: Boolean = false,
)
